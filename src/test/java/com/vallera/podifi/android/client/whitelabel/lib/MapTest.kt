/*
 * Opens the map screen with and without a simulated GPS fix, then checks the camera, the site
 * markers, the trail line, and the last location stored in preferences. openMap launches the app,
 * shows a new MapFragment with the given arguments, and returns its map. The last test feeds
 * MapLoadCallback a map before the fragment is shown and advances the clock to reach the deferred
 * setup.
 */
package com.vallera.podifi.android.client.whitelabel.lib

import android.content.Context
import android.location.Location
import android.location.LocationManager
import android.os.Bundle
import android.os.Looper
import com.google.android.gms.maps.GoogleMap
import com.vallera.podifi.android.client.whitelabel.lib.ui.fragment.FragmentHolder
import com.vallera.podifi.android.client.whitelabel.lib.ui.fragment.MapFragment
import com.vallera.podifi.android.client.whitelabel.lib.ui.fragment.MapLoadCallback
import com.vallera.podifi.android.client.whitelabel.lib.ui.fragment.SaveLastLocationAction
import com.vallera.podifi.android.client.whitelabel.lib.utils.PreferenceKeys
import com.vallera.podifi.android.sdk.model.Site
import java.time.Duration
import maputil.CameraOptions
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Test
import org.robolectric.Shadows.shadowOf

class MapTest : AppTest() {
    private val prefs get() = app.preferences.sharedPreferences

    private fun locate() {
        val manager = app.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        // Sets the fix to latitude 53.35 and longitude -6.26 through the shadow location manager;
        // tests that skip this have no fix.
        shadowOf(manager).simulateLocation(Location(LocationManager.GPS_PROVIDER).apply { latitude = 53.35; longitude = -6.26 })
    }

    private fun openMap(arguments: Bundle? = null): GoogleMap {
        launch()
        show(MapFragment().apply { this.arguments = arguments })
        return (screen as MapFragment).map
    }

    @Test
    fun mapCentresOnTheDeviceShowsSitesAndTrailAndStoresTheCentre() {
        // Site A at latitude 53.3 and site B at 53.4 give markers titled A and B in that order and
        // one trail line through both latitudes.
        listOf("A" to 53.3, "B" to 53.4).forEach { (name, lat) -> server.resources.add(Site().apply { key = name; this.name = name; latitude = lat }) }
        locate()
        val map = openMap()
        // With a fix, the camera centres on the device at zoom 14 and the fix's latitude, 53.35,
        // is stored as a float.
        assertEquals(14f, map.cameraPosition.zoom)
        assertEquals(-6.26, map.cameraPosition.target.longitude, 1e-9)
        assertEquals(listOf("A", "B"), map.markers.map { it.title })
        assertEquals(listOf(53.3, 53.4), map.polylines.single().points.map { it.latitude })
        assertEquals(53.35f, prefs.getFloat(PreferenceKeys.LAST_LATITUDE, 0f))
    }

    @Test
    fun savedLocationIsKept() {
        // An already stored location of 1 and 2 is not overwritten by the later fix at 53.35.
        prefs.edit().putFloat(PreferenceKeys.LAST_LATITUDE, 1f).putFloat(PreferenceKeys.LAST_LONGITUDE, 2f).apply()
        locate()
        openMap()
        assertEquals(1f, prefs.getFloat(PreferenceKeys.LAST_LATITUDE, 0f))
    }

    @Test
    fun withoutLocationTheCameraIsLeftAlone() {
        val map = openMap()
        // Without a fix the camera keeps its starting zoom of 2, and no latitude is stored.
        assertEquals(2f, map.cameraPosition.zoom)
        assertFalse(prefs.contains(PreferenceKeys.LAST_LATITUDE))
    }

    @Test
    fun givenPositionMovesTheCamera() {
        locate()
        // Given arguments win over the device fix: the camera's longitude is 16.4, not -6.26.
        val map = openMap(Bundle().apply { putDouble(MapFragment.ARG_LATITUDE, 48.2); putDouble(MapFragment.ARG_LONGITUDE, 16.4) })
        assertEquals(16.4, map.cameraPosition.target.longitude, 1e-9)
    }

    @Test
    fun mapBeforeTheActivityIsSetUpASecondLater() {
        locate()
        launch()
        val fragment = MapFragment()
        val map = GoogleMap()
        // The callback is fired by hand on a fragment that is not yet attached. The map is stored
        // at once, but the zoom stays at 2 after show. Advancing the main looper's clock by one
        // second runs the later setup, which centres on the fix at zoom 14.
        MapLoadCallback(fragment, FragmentHolder(fragment), CameraOptions(null), SaveLastLocationAction(fragment)).onMapReady(map)
        assertSame(map, fragment.map)
        show(fragment)
        assertEquals(2f, map.cameraPosition.zoom)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertEquals(14f, map.cameraPosition.zoom)
    }
}
