/*
 * Builds the app-wide objects once, in onCreate, and exposes them as public fields that screens
 * and callbacks reach through getApplication. All of them are null before onCreate. The SDK client
 * backs four fields, and its wallet feeds the session on sign-in.
 */
package com.vallera.podifi.android.client.whitelabel.lib;

import android.app.Application;
import android.content.Context;

import com.vallera.podifi.android.sdk.PodifiClient;

import timber.log.Timber;

public class WhiteLabelApplication extends Application {
    public Settings settings;
    public Session session;
    public SessionStore sessionStore;
    public AppPreferences preferences;
    public LocationProvider locationProvider;
    public Clock clock;
    /** The SDK client; it serves the API, the searches and the app's sites. */
    public PodifiClient client;
    public PodifiClient api;
    public PodifiClient searchApi;
    public PodifiClient siteRepository;

    @Override
    public void onCreate() {
        super.onCreate();
        // Timber's trees are static and outlive one Application object. The count check therefore
        // keeps out a second DebugTree when onCreate runs again in the same process.
        if (Timber.treeCount() == 0) {
            Timber.plant(new Timber.DebugTree());
        }
        // A settings file that can't be read throws here and stops startup.
        settings = new Settings(new Configuration(getResources().openRawResource(R.raw.settings)));
        // Session gets this before locationProvider exists. That works because Session reads
        // locationProvider only in region().
        session = new Session(this);
        sessionStore = new SessionStore(getSharedPreferences("session", Context.MODE_PRIVATE));
        preferences = new AppPreferences(getSharedPreferences("whitelabel", Context.MODE_PRIVATE));
        locationProvider = new LocationProvider(this);
        clock = new Clock();
        client = new PodifiClient(this);
        // These three fields are the same instance as client.
        api = client;
        searchApi = client;
        siteRepository = client;
    }

    /** Takes the signed-in consumer's wallet into the session. */
    public void refreshSession() {
        // setWallet throws if client.wallet is null.
        session.setWallet(client.wallet);
    }

    public void onConsumerLoggedIn() {
        refreshSession();
    }

    public int getPlaceholderImageRes() {
        return R.drawable.placeholder_card;
    }
}
