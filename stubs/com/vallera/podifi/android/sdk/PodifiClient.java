// Stand-in for the Podifi SDK client (not available here). It serves every call the app makes
// against the in-memory PodifiServer: credentials and device binding are checked, searches filter
// by type and distance, and with the device offline every call fails for want of a connection.
// Replies reach their callbacks on the main thread, as a remote call's would.
package com.vallera.podifi.android.sdk;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;
import com.vallera.podifi.android.sdk.message.LoginConsumerMessage;
import com.vallera.podifi.android.sdk.message.Message;
import com.vallera.podifi.android.sdk.message.PasswordResetMessage;
import com.vallera.podifi.android.sdk.message.ResourceListMessage;
import com.vallera.podifi.android.sdk.message.UpdateConsumerMessage;
import com.vallera.podifi.android.sdk.model.Consumer;
import com.vallera.podifi.android.sdk.model.ConsumerPasswordReset;
import com.vallera.podifi.android.sdk.model.ConsumerVerification;
import com.vallera.podifi.android.sdk.model.Offer;
import com.vallera.podifi.android.sdk.model.OfferStatus;
import com.vallera.podifi.android.sdk.model.Resource;
import com.vallera.podifi.android.sdk.model.Search;
import com.vallera.podifi.android.sdk.model.SearchResourceTypes;
import com.vallera.podifi.android.sdk.model.Site;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import social.SocialSignIn;

public class PodifiClient {
    public final PodifiServer server = new PodifiServer();
    public final String deviceId;
    /** The signed-in consumer, or null. */
    public Consumer consumer;
    /** The signed-in consumer's wallet, as last fetched. */
    public List<Resource> wallet = new ArrayList<>();
    private final Context context;
    private final Handler main = new Handler(Looper.getMainLooper());

    public PodifiClient(Context context) {
        this.context = context;
        SharedPreferences prefs = context.getSharedPreferences("podifi_sdk", Context.MODE_PRIVATE);
        String id = prefs.getString("deviceId", null);
        if (id == null) {
            id = UUID.randomUUID().toString();
            prefs.edit().putString("deviceId", id).apply();
        }
        deviceId = id;
    }

    public boolean isOnline() {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = cm.getActiveNetworkInfo();
        return network != null && network.isConnected();
    }

    public void loginConsumer(MessageCallback<? super LoginConsumerMessage> callback, Consumer credentials) {
        LoginConsumerMessage.Type refused = refusal(LoginConsumerMessage.Type.FAILED_NO_CONNECTION, LoginConsumerMessage.Type.FAILED);
        Consumer account = server.find(credentials.userName != null ? credentials.userName : credentials.email);
        if (refused == null && (account == null || !account.password.equals(credentials.password))) {
            refused = LoginConsumerMessage.Type.FAILED_INVALID_CREDENTIALS;
        }
        reply(callback, signIn(refused, account));
    }

    /** Signs in with a token from the social sign-in; an unknown email gets a new account. */
    public void loginWithToken(String token, MessageCallback<? super LoginConsumerMessage> callback) {
        LoginConsumerMessage.Type refused = refusal(LoginConsumerMessage.Type.FAILED_NO_CONNECTION, LoginConsumerMessage.Type.FAILED);
        String email = SocialSignIn.emailFor(token);
        Consumer account = server.find(email);
        if (refused == null && email == null) {
            refused = LoginConsumerMessage.Type.FAILED_INVALID_ACCESS_TOKEN;
        } else if (refused == null && account == null) {
            account = server.addAccount(null, email, UUID.randomUUID().toString());
        }
        reply(callback, signIn(refused, account));
    }

    private LoginConsumerMessage signIn(LoginConsumerMessage.Type refused, Consumer account) {
        if (refused == null && account.deviceId != null && !account.deviceId.equals(deviceId)) {
            refused = LoginConsumerMessage.Type.FAILED_DEVICE_OWNERSHIP_CHANGE_NOT_ALLOWED;
        }
        LoginConsumerMessage message = new LoginConsumerMessage(refused == null ? LoginConsumerMessage.Type.SUCCESS : refused);
        if (refused == null) {
            account.deviceId = deviceId;
            consumer = account;
            wallet = new ArrayList<>(server.walletOf(account));
            message.consumer = account;
        }
        return explained(message);
    }

    /** Updates the signed-in consumer's details, or registers a new consumer with them. */
    public void updateConsumer(MessageCallback<? super UpdateConsumerMessage> callback, Consumer details) {
        UpdateConsumerMessage.Type refused = refusal(UpdateConsumerMessage.Type.FAILED_NO_CONNECTION, UpdateConsumerMessage.Type.FAILED);
        Consumer account = consumer;
        if (refused == null && account == null) {
            account = server.find(details.email != null ? details.email : details.userName);
            if (account != null) {
                refused = UpdateConsumerMessage.Type.FAILED;
            } else {
                account = server.addAccount(details.userName, details.email, details.password);
                account.deviceId = deviceId;
            }
        }
        if (refused == null) {
            account.name = details.name;
            account.email = details.email;
            account.phone = details.phone;
            account.siteKey = details.siteKey;
            account.country = details.country;
            consumer = account;
        }
        reply(callback, explained(new UpdateConsumerMessage(refused == null ? UpdateConsumerMessage.Type.SUCCESS : refused, account)));
    }

    /** Sends the email or text that verifies an address or number. */
    public void verifyConsumer(String token, ConsumerVerification verification) {
        if (isOnline() && server.maintenance == null) {
            server.verifications.put(token, verification);
        }
    }

    public void resetConsumerPassword(MessageCallback<? super PasswordResetMessage> callback, ConsumerPasswordReset reset) {
        PasswordResetMessage.Type refused = refusal(PasswordResetMessage.Type.FAILED_NO_CONNECTION, PasswordResetMessage.Type.FAILED);
        Consumer account = server.find(reset.account);
        if (refused == null && account == null) {
            refused = PasswordResetMessage.Type.FAILED_UNKNOWN_ACCOUNT;
        } else if (refused == null) {
            server.passwordResets.add(account);
        }
        reply(callback, explained(new PasswordResetMessage(refused == null ? PasswordResetMessage.Type.SUCCESS : refused)));
    }

    public void search(MessageCallback<? super ResourceListMessage> callback, Search search) {
        ResourceListMessage.Type refused = refusal(ResourceListMessage.Type.FAILED_NO_CONNECTION, ResourceListMessage.Type.FAILED);
        reply(callback, explained(new ResourceListMessage(refused == null ? ResourceListMessage.Type.SUCCESS : refused,
                refused == null ? server.search(search) : new ArrayList<>())));
    }

    /** Fetches the signed-in consumer's wallet. */
    public void syncWithServer(MessageCallback<? super ResourceListMessage> callback) {
        changeWallet(null, false, callback);
    }

    /** Saves a copy of the resource in the wallet; a saved offer gets a transaction. */
    public void saveToWallet(Resource resource, MessageCallback<? super ResourceListMessage> callback) {
        changeWallet(resource, true, callback);
    }

    public void removeFromWallet(Resource resource, MessageCallback<? super ResourceListMessage> callback) {
        changeWallet(resource, false, callback);
    }

    private void changeWallet(Resource resource, boolean save, MessageCallback<? super ResourceListMessage> callback) {
        ResourceListMessage.Type refused = refusal(ResourceListMessage.Type.FAILED_NO_CONNECTION, ResourceListMessage.Type.FAILED);
        if (refused == null && consumer == null) {
            refused = ResourceListMessage.Type.FAILED;
        }
        if (refused == null && resource != null) {
            List<Resource> stored = server.walletOf(consumer);
            for (int i = stored.size() - 1; i >= 0; i--) {
                if (stored.get(i).key.equals(resource.key)) {
                    stored.remove(i);
                }
            }
            if (save) {
                Resource copy = resource.copy();
                if (copy instanceof Offer) {
                    ((Offer) copy).transactionId = UUID.randomUUID().toString();
                    ((Offer) copy).status = OfferStatus.AVAILABLE;
                }
                stored.add(copy);
            }
        }
        if (refused == null) {
            wallet = new ArrayList<>(server.walletOf(consumer));
        }
        reply(callback, explained(new ResourceListMessage(refused == null ? ResourceListMessage.Type.SUCCESS : refused,
                refused == null ? new ArrayList<>(wallet) : new ArrayList<>())));
    }

    /** The sites of the app, as the SDK keeps them on the device. */
    public List<Site> getSites() {
        List<Site> sites = new ArrayList<>();
        for (Resource resource : server.resources) {
            if (SearchResourceTypes.SITE.equals(resource.type)) {
                sites.add((Site) resource);
            }
        }
        return sites;
    }

    /** Why a call fails before the server looks at it: no connection, or the server refusing. */
    private <T> T refusal(T noConnection, T failed) {
        if (!isOnline()) {
            return noConnection;
        }
        return server.maintenance != null ? failed : null;
    }

    private <M extends Message<?>> M explained(M message) {
        if (message.getType().name().equals("FAILED")) {
            message.errorMessage = server.maintenance;
        }
        return message;
    }

    private <M> void reply(MessageCallback<? super M> callback, M message) {
        main.post(() -> {
            if (callback.isActive()) {
                callback.onMessage(message);
            }
        });
    }
}
