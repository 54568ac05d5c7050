/*
 * Distinguishes the two app editions, LITE and PRO.
 */
package com.drabenex.dashboard.banner.domain.model;

public enum Version {
    LITE(),
    PRO();
}
