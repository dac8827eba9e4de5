// Stand-in for the galnetra analytics SDK's (obfuscated) configuration class m and its builder m.b_2.
package com.galnetra.analytics;

public class m {
    final String host;
    final boolean debug;

    private m(String host, boolean debug) {
        this.host = host;
        this.debug = debug;
    }

    public static class b_2 {
        private String host;
        private boolean debug;

        public b_2 a(String host) {
            this.host = host;
            return this;
        }

        public b_2 a(boolean debug) {
            this.debug = debug;
            return this;
        }

        public m a() {
            return new m(host, debug);
        }
    }
}
