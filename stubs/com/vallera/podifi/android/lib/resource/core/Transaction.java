// Stand-in for the Podifi resource library (not available here): one entry of a loyalty history.
package com.vallera.podifi.android.lib.resource.core;

import java.io.Serializable;

public class Transaction implements Serializable {
    public final String description;
    public final int points;

    public Transaction(String description, int points) {
        this.description = description;
        this.points = points;
    }
}
