/*
 * Describes an interstitial show for tracking: the placement where it appears and an optional
 * score. Instances come only from the Companion factories, which pair each placement with a score.
 * Only single takes a score; the other factories store null.
 */
package com.drabenex.preguntados.ads.v2.core.tracker.event;

import com.drabenex.preguntados.ads.v2.core.tracker.AdPlacement;

import org.jetbrains.annotations.NotNull;

public final class InterstitialShowEvent {

    @NotNull
    private final AdPlacement adPlacement;
    /**
     * Boxed so it can be null: single(0) stores 0 while classic() stores null, so readers of
     * getScore must handle null.
     */
    private final Integer score;

    private InterstitialShowEvent(@NotNull AdPlacement adPlacement, Integer score) {
        this.adPlacement = adPlacement;
        this.score = score;
    }



    /**
     * singleModeTopics is reachable only through this object; the outer static shortcuts cover
     * classic, single and survival.
     */
    public final static class Companion {

        private Companion() {
        }

        public final InterstitialShowEvent single(int score) {
            return new InterstitialShowEvent(AdPlacement.Companion.single(), score);
        }

        public final InterstitialShowEvent singleModeTopics() {
            return new InterstitialShowEvent(AdPlacement.Companion.singleModeTopics(), null);
        }

        public final InterstitialShowEvent classic() {
            return new InterstitialShowEvent(AdPlacement.Companion.classic(), null);
        }

        public final InterstitialShowEvent survival() {
            return new InterstitialShowEvent(AdPlacement.Companion.survival(), null);
        }

    }

    public static final Companion Companion = new Companion();


    @NotNull
    public final AdPlacement getAdPlacement() {
        return adPlacement;
    }

    public final Integer getScore() {
        return score;
    }

    public static final InterstitialShowEvent classic() {
        return Companion.classic();
    }

    public static final InterstitialShowEvent single(int score) {
        return Companion.single(score);
    }

    public static final InterstitialShowEvent survival() {
        return Companion.survival();
    }

}
