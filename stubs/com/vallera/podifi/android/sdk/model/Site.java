// Stand-in for the Podifi SDK (not available here): a merchant's site.
package com.vallera.podifi.android.sdk.model;

public class Site extends Resource {
    public String openingTimes;

    public Site() {
        type = SearchResourceTypes.SITE;
    }

    public String getSiteKey() {
        return key;
    }
}
