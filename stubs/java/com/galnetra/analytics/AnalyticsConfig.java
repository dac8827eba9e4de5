// Stand-in for the galnetra analytics SDK's (obfuscated) configuration class, here named AnalyticsConfig, and its Builder.
package com.galnetra.analytics;

public class AnalyticsConfig {
    final String host;
    final boolean debug;

    private AnalyticsConfig(String host, boolean debug) {
        this.host = host;
        this.debug = debug;
    }

    public static class Builder {
        private String host;
        private boolean debug;

        public Builder host(String host) {
            this.host = host;
            return this;
        }

        public Builder debug(boolean debug) {
            this.debug = debug;
            return this;
        }

        public AnalyticsConfig build() {
            return new AnalyticsConfig(host, debug);
        }
    }
}
