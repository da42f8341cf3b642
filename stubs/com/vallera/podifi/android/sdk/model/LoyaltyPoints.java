// Stand-in for the Podifi SDK (not available here).
package com.vallera.podifi.android.sdk.model;

import java.io.Serializable;

public class LoyaltyPoints implements Serializable {
    private final int pointsTotal;

    public LoyaltyPoints(int pointsTotal) {
        this.pointsTotal = pointsTotal;
    }

    public int getPointsTotal() {
        return pointsTotal;
    }
}
