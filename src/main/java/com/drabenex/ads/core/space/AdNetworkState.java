/*
 * Two-value readiness state of an ad network, each constant paired with a fixed string that
 * getValue returns.
 */
package com.drabenex.ads.core.space;

public enum AdNetworkState {

    READY("network_ready"),
    NOT_READY("network_not_ready");

    private final String value;

    AdNetworkState(String value) {
        this.value = value;
    }

    public final String getValue() {
        return value;
    }
}
