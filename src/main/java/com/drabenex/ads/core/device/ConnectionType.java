package com.drabenex.ads.core.device;

/**
 * The kind of network the device is on, as ConnectionInfoRetriever classifies it.
 */
public enum ConnectionType {
    UNKNOWN,
    WIFI,
    MOBILE,
    TWO_G,
    THREE_G,
    FOUR_G
}
