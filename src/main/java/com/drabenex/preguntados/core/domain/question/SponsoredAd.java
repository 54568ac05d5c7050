/*
 * Immutable pair of the interstitial and banner strings of a sponsored turn. Either may be null,
 * since the constructor stores whatever it receives.
 */
package com.drabenex.preguntados.core.domain.question;

public final class SponsoredAd {

    private final String interstitial;
    private final String banner;

    public SponsoredAd(String interstitial, String banner) {
        this.interstitial = interstitial;
        this.banner = banner;
    }

    public final String banner() {
        return banner;
    }

    public final String interstitial() {
        return interstitial;
    }
}
