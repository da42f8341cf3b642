/*
 * Receives the reply to a wallet request. On SUCCESS the resources become the session's wallet,
 * which also notifies the session listeners. Any other type is only logged, and the wallet held so
 * far stays.
 */
package callbacks;

import com.vallera.podifi.android.client.whitelabel.lib.WhiteLabelApplication;
import com.vallera.podifi.android.sdk.MessageCallback;
import com.vallera.podifi.android.sdk.message.ResourceListMessage;

import timber.log.Timber;

/** Takes the wallet the server sent into the session. */
public final class SyncCallback implements MessageCallback<ResourceListMessage> {
    public final WhiteLabelApplication app;

    public SyncCallback(WhiteLabelApplication app) {
        this.app = app;
    }

    @Override
    public void onMessage(ResourceListMessage message) {
        if (message.getType() == ResourceListMessage.Type.SUCCESS) {
            app.session.setWallet(message.resources);
        } else {
            Timber.e("Wallet sync failed: %s", message.getType());
        }
    }
}
