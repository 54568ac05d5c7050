/*
 * Two network readiness states, each carrying a fixed string value exposed through getValue.
 */
package com.drabenex.ads.core.domain;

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
