/*
 * Enumerates the ad space kinds under A/B test: banner, interstitial, rewarded.
 */
package com.drabenex.ads.infrastructure;

public enum ABTestAdSpaceType {
    BANNER,
    INTERSTITIAL,
    REWARDED

}
