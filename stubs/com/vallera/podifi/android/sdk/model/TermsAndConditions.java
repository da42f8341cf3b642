// Stand-in for the Podifi SDK (not available here).
package com.vallera.podifi.android.sdk.model;

import java.io.Serializable;

public class TermsAndConditions implements Serializable {
    private final String details;

    public TermsAndConditions(String details) {
        this.details = details;
    }

    public String getDetails() {
        return details;
    }
}
