/*
 * Names the two kinds of ad space: embedded and fullscreen.
 */
package com.drabenex.ads.core.domain.space;

public enum AdSpaceType {
    EMBEDDED,
    FULLSCREEN
}
