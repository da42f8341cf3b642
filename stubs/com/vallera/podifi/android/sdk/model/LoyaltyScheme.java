// Stand-in for the Podifi SDK (not available here): a merchant's loyalty scheme and a member's standing in it.
package com.vallera.podifi.android.sdk.model;

import com.vallera.podifi.android.lib.resource.core.Transaction;
import java.util.ArrayList;
import java.util.List;

public class LoyaltyScheme extends Resource {
    public LoyaltyPoints loyaltyPoints;
    public List<Transaction> transactionHistory = new ArrayList<>();
    public TermsAndConditions termsAndConditions;

    public LoyaltyScheme() {
        type = SearchResourceTypes.LOYALTY_SCHEME;
    }

    public LoyaltyPoints getLoyaltyPoints() {
        return loyaltyPoints;
    }

    public String getDescription() {
        return description;
    }

    public List<Transaction> getTransactionHistory() {
        return transactionHistory;
    }

    public TermsAndConditions getTermsAndConditions() {
        return termsAndConditions;
    }
}
