/*
 * Collects string key/value pairs into an immutable map through a fluent builder: each put returns
 * the same builder so calls can be chained, and build produces the finished map.
 */
package app.analytics;

import com.google.common.collect.ImmutableMap;

/**
 * Builds the parameters of an analytics event for {@link FirebaseTracker#logEvent(String, ImmutableMap)}.
 */
public final class AnalyticsEvents {

    public static AnalyticsEventBuilder builder() {
        return new AnalyticsEventBuilder();
    }

    public static final class AnalyticsEventBuilder {
        public final ImmutableMap.Builder<String, String> params = ImmutableMap.builder();

        public AnalyticsEventBuilder put(String key, String value) {
            params.put(key, value);
            return this;
        }

        /**
         * Guava's builder keeps insertion order and throws IllegalArgumentException here if the
         * same key was put twice.
         */
        public ImmutableMap<String, String> build() {
            return params.build();
        }
    }
}
