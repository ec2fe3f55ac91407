package com.google.android.gms.analytics;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for Google Analytics' hit builders: an event hit is a map of its category, action and
 * label.
 */
public final class HitBuilders {

    public static final class EventBuilder {
        private final Map<String, String> hit = new HashMap<>();

        /**
         * The real builder stores these under "&ec", "&ea" and "&el" instead.
         */
        public EventBuilder(String category, String action) {
            hit.put("category", category);
            hit.put("action", action);
        }

        public EventBuilder setLabel(String label) {
            hit.put("label", label);
            return this;
        }

        public Map<String, String> build() {
            return new HashMap<>(hit);
        }
    }
}
