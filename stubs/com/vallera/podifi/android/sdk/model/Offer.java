// Stand-in for the Podifi SDK (not available here): an offer, and a consumer's copy of it in the wallet.
package com.vallera.podifi.android.sdk.model;

import java.util.ArrayList;
import java.util.List;

public class Offer extends Resource {
    public String imageUri;
    public String transactionId;
    public OfferStatus status = OfferStatus.AVAILABLE;
    public boolean isMultiple;
    public boolean isRewardOffer;
    public String code;
    public boolean verificationRequired;
    public boolean advert;
    public String passbookUrl;
    public Availability availability;
    public long expiresAt;
    public List<Site> sites = new ArrayList<>();

    public Offer() {
        type = SearchResourceTypes.OFFER;
    }

    public String getOfferKey() {
        return key;
    }
}
