// Stand-in for the Podifi SDK (not available here): a searchable server resource.
package com.vallera.podifi.android.sdk.model;

import java.io.Serializable;

public class Resource implements Serializable, Cloneable {
    public String key;
    public String name;
    public String type;
    public String imageUrl;
    public String description;
    public double latitude;
    public double longitude;

    public Resource copy() {
        try {
            return (Resource) clone();
        } catch (CloneNotSupportedException e) {
            throw new AssertionError(e);
        }
    }
}
