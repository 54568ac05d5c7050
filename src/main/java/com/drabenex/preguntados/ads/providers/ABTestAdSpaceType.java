/*
 * Lists the three ad space kinds: banner, interstitial and rewarded.
 */
package com.drabenex.preguntados.ads.providers;

public enum ABTestAdSpaceType {
    BANNER,
    INTERSTITIAL,
    REWARDED
}
