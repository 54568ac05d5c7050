/*
 * Status values; DynamicAdSpace reports DISABLED when it has no inner space.
 */
package com.drabenex.ads.core.domain.space;

public enum AdStatus {
    DISABLED,
    AVAILABLE,
    UNAVAILABLE
}
