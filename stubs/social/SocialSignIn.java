// Stand-in for the social sign-in SDK (not available here). It signs in the device's first
// account and answers with a token that the stand-in server can check.
package social;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public final class SocialSignIn {
    public interface Callback {
        /** Gets the token, or null when the device has no account to sign in with. */
        void onResult(String token);
    }

    private static final Map<String, String> TOKENS = new HashMap<>();

    private SocialSignIn() {
    }

    public static void signIn(Context context, Callback callback) {
        Account[] accounts = AccountManager.get(context).getAccounts();
        String token = null;
        if (accounts.length > 0) {
            token = UUID.randomUUID().toString();
            TOKENS.put(token, accounts[0].name);
        }
        String result = token;
        new Handler(Looper.getMainLooper()).post(() -> callback.onResult(result));
    }

    /** The email the token was issued for, or null for a token this sign-in never gave. */
    public static String emailFor(String token) {
        return TOKENS.get(token);
    }
}
