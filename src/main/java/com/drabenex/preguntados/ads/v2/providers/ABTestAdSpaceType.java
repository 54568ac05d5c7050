/*
 * Lists the three ad space kinds that an A/B test can target.
 */
package com.drabenex.preguntados.ads.v2.providers;

public enum ABTestAdSpaceType {
    BANNER, INTERSTITIAL, REWARDED
}
