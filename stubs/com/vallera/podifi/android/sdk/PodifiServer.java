// Stand-in for the Podifi server (not reachable here): accounts, searchable resources and each
// consumer's wallet, kept in memory. Runs and tests put their data in through these members.
package com.vallera.podifi.android.sdk;

import android.location.Location;
import com.vallera.podifi.android.sdk.model.Consumer;
import com.vallera.podifi.android.sdk.model.ConsumerVerification;
import com.vallera.podifi.android.sdk.model.Resource;
import com.vallera.podifi.android.sdk.model.Search;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PodifiServer {
    public final List<Consumer> accounts = new ArrayList<>();
    public final List<Resource> resources = new ArrayList<>();
    /** Verifications sent, each as its token and what it verifies. */
    public final Map<String, ConsumerVerification> verifications = new HashMap<>();
    /** Accounts a password reset was sent to. */
    public final List<Consumer> passwordResets = new ArrayList<>();
    /** While set, the server refuses every call with this text. */
    public String maintenance;
    private final Map<Consumer, List<Resource>> wallets = new HashMap<>();

    public Consumer addAccount(String userName, String email, String password) {
        Consumer account = new Consumer.Builder().setUserName(userName).setEmail(email).setPassword(password).build();
        accounts.add(account);
        return account;
    }

    /** The account's wallet, as the server keeps it. */
    public List<Resource> walletOf(Consumer account) {
        List<Resource> wallet = wallets.get(account);
        if (wallet == null) {
            wallet = new ArrayList<>();
            wallets.put(account, wallet);
        }
        return wallet;
    }

    /** The account whose user name or email is id, or null. */
    public Consumer find(String id) {
        for (Consumer account : accounts) {
            if (id != null && (id.equals(account.userName) || id.equalsIgnoreCase(account.email))) {
                return account;
            }
        }
        return null;
    }

    public List<Resource> search(Search search) {
        List<Resource> found = new ArrayList<>();
        float[] distance = new float[1];
        for (Resource resource : resources) {
            if (!search.types.contains(resource.type)) {
                continue;
            }
            if (search.location != null) {
                Location.distanceBetween(search.location.getLatitude(), search.location.getLongitude(),
                        resource.latitude, resource.longitude, distance);
                if (distance[0] > search.radiusMeters) {
                    continue;
                }
            }
            found.add(resource);
        }
        return found;
    }
}
