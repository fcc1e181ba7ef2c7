// Stand-in for FastBle's BleScanRuleConfig: the scan timeout (0 scans until cancelled).
package com.clj.fastble.scan;

public class BleScanRuleConfig {
    /**
     * Defaults to 0, meaning no timeout; FastBle defaults to 10000 ms.
     */
    private long scanTimeOut;

    public long getScanTimeOut() {
        return scanTimeOut;
    }

    public static class Builder {
        private long scanTimeOut;

        public Builder setScanTimeOut(long timeOut) {
            scanTimeOut = timeOut;
            return this;
        }

        public BleScanRuleConfig build() {
            BleScanRuleConfig config = new BleScanRuleConfig();
            config.scanTimeOut = scanTimeOut;
            return config;
        }
    }
}
