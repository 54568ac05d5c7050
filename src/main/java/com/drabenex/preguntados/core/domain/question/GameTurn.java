/*
 * Holds one question turn's settings: whether a second chance is allowed, and an optional
 * sponsored ad whose banner and interstitial it passes through, or returns as null. The nested
 * Builder gathers both before build().
 */
package com.drabenex.preguntados.core.domain.question;

public class GameTurn {

    private final boolean hasSecondChance;

    /**
     * Null marks an unsponsored turn, and the getters check for it instead of throwing.
     */
    private final SponsoredAd sponsoredAd;

    public GameTurn(boolean hasSecondChance, SponsoredAd ad) {
        this.hasSecondChance = hasSecondChance;
        this.sponsoredAd = ad;
    }

    public String banner() {
        return sponsoredAd != null ? sponsoredAd.banner() : null;
    }

    public boolean hasSecondChance() {
        return hasSecondChance;
    }

    public String interstitial() {
        return sponsoredAd != null ? sponsoredAd.interstitial() : null;
    }

    public boolean isSponsored() {
        return sponsoredAd != null;
    }

    public static final class Builder {

        private final boolean hasSecondChance;

        private SponsoredAd gameSponsorShip;

        public Builder(boolean hasSecondChance) {
            this.hasSecondChance = hasSecondChance;
        }

        public final GameTurn build() {
            return new GameTurn(hasSecondChance, gameSponsorShip);
        }

        /**
         * Each call replaces any earlier sponsorship. Without a call, build() yields an
         * unsponsored turn.
         */
        public final Builder sponsorship(String interstital, String banner) {
            gameSponsorShip = new SponsoredAd(interstital, banner);
            return this;
        }
    }
}
