// Stand-in for the Amazon IVS broadcast SDK's Presets (com.amazonaws.ivs.broadcast, not served): the named
// broadcast configurations.
package com.amazonaws.ivs.broadcast;

public final class Presets {
    private Presets() {
    }

    public enum Configuration {
        STANDARD_LANDSCAPE
    }
}
