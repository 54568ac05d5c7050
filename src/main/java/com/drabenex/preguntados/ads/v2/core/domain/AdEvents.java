/*
 * Records ad events: whether the first second chance happened, and how many interstitials have
 * been shown.
 */
package com.drabenex.preguntados.ads.v2.core.domain;

public interface AdEvents {

    boolean isFirstSecondChance();

    void saveFirstSecondChance();

    void saveInterstitialShown();

    long interstitialCount();

}
