// Stand-in for the Podifi SDK (not available here): the resource types a search can ask for.
package com.vallera.podifi.android.sdk.model;

public final class SearchResourceTypes {
    public static final String SITE = "site";
    public static final String OFFER = "offer";
    public static final String LOYALTY_SCHEME = "loyaltyScheme";
    public static final String INVITE = "invite";

    private SearchResourceTypes() {
    }

    public static String inviteType() {
        return INVITE;
    }
}
