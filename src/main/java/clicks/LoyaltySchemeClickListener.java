package clicks;

import android.view.View;

import com.vallera.podifi.android.client.whitelabel.lib.ui.fragment.LoyaltySchemeFragment;
import com.vallera.podifi.android.client.whitelabel.lib.ui.fragment.MapFragment;

/** Code 14: the loyalty scheme's action button opens the map with the loyalty trail. */
public final class LoyaltySchemeClickListener implements View.OnClickListener {
    public final LoyaltySchemeFragment fragment;
    public final int code;

    public LoyaltySchemeClickListener(LoyaltySchemeFragment fragment, int code) {
        this.fragment = fragment;
        this.code = code;
    }

    @Override
    public void onClick(View view) {
        fragment.getAct().show(new MapFragment());
    }
}
