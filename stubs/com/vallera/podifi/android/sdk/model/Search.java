// Stand-in for the Podifi SDK (not available here): a search for resources of some types around a location.
package com.vallera.podifi.android.sdk.model;

import android.location.Location;
import java.util.ArrayList;
import java.util.List;

public class Search {
    public static final float DEFAULT_RADIUS_METERS = 25000f;

    public final Location location;
    public final List<String> types;
    public final float radiusMeters;

    private Search(Builder builder) {
        location = builder.location;
        types = builder.types;
        radiusMeters = DEFAULT_RADIUS_METERS;
    }

    public static class Builder {
        private Location location;
        private final List<String> types = new ArrayList<>();

        public Builder setLocation(Location location) {
            this.location = location;
            return this;
        }

        public Builder addType(String type) {
            types.add(type);
            return this;
        }

        public Search build() {
            return new Search(this);
        }
    }
}
