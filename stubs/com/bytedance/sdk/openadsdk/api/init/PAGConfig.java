/* Stand-in for the Pangle SDK (not served here): only the members this app calls; it contacts no server and loads no ad. */
package com.bytedance.sdk.openadsdk.api.init;

/** Settings to initialise the SDK with. */
public class PAGConfig {
    private final String appId;
    private final int appIcon;
    private final boolean supportMultiProcess;

    private PAGConfig(Builder builder) {
        this.appId = builder.appId;
        this.appIcon = builder.appIcon;
        this.supportMultiProcess = builder.supportMultiProcess;
    }

    public static class Builder {
        private String appId;
        private int appIcon;
        private boolean supportMultiProcess;

        public Builder() {
        }

        public Builder appId(String appId) {
            this.appId = appId;
            return this;
        }

        public Builder appIcon(int appIcon) {
            this.appIcon = appIcon;
            return this;
        }

        public Builder supportMultiProcess(boolean supportMultiProcess) {
            this.supportMultiProcess = supportMultiProcess;
            return this;
        }

        public PAGConfig build() {
            return new PAGConfig(this);
        }
    }
}
