/*
 * Describes an interstitial show as an ad placement plus an optional score. Instances come from
 * the Companion factories, each fixing the placement. Only single and singleModeTopics(int) carry
 * a score; the others leave it null.
 */
package com.drabenex.ads.interstitial.tracker.event;

import com.drabenex.ads.AdPlacement;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class InterstitialShowEvent {

    public static final Companion Companion = new Companion(null);

    private final AdPlacement adPlacement;

    /**
     * Null for classic, survival, triviaRush and the score-less singleModeTopics.
     */
    private final Integer score;

    private InterstitialShowEvent(AdPlacement adPlacement, Integer score) {
        this.adPlacement = adPlacement;
        this.score = score;
    }

    public final AdPlacement getAdPlacement() {
        return adPlacement;
    }

    public final Integer getScore() {
        return score;
    }

    /* synthetic */InterstitialShowEvent(AdPlacement placement, Integer score,int flags, DefaultConstructorMarker marker) {
        // Bit 2 of flags forces the score to null whatever was passed. Example: flags 2 with score
        // 5 stores null, while flags 0 keeps 5.
        this( placement, ((flags & 2) != 0)?null:score );
    }

    /**
     * The marker is ignored; this just delegates to the private constructor.
     */
    public InterstitialShowEvent(AdPlacement placement, Integer score, DefaultConstructorMarker marker){
        this(placement, score);
    }


    /**
     * Static shortcuts to the Companion; singleModeTopics is reached only through Companion.
     */
    public static final InterstitialShowEvent classic() {
        return Companion.classic();
    }

    public static final InterstitialShowEvent single(int score) {
        return Companion.single(score);
    }

    public static final InterstitialShowEvent survival() {
        return Companion.survival();
    }

    public static final InterstitialShowEvent triviaRush() {
        return Companion.triviaRush();
    }

    public static final class Companion {

        /**
         * The int score is boxed, so single events always have a non-null score.
         */
        public final InterstitialShowEvent single(int score) {
            return new InterstitialShowEvent(AdPlacement.Companion.single() , score, (DefaultConstructorMarker)null);
        }

        public final InterstitialShowEvent singleModeTopics(int score) {
            return new InterstitialShowEvent(AdPlacement.Companion.singleModeTopics(), score, (DefaultConstructorMarker)null);
        }

        public final InterstitialShowEvent singleModeTopics() {
            return new InterstitialShowEvent(AdPlacement.Companion.singleModeTopics() , null, 2,  (DefaultConstructorMarker)null);
        }

        public final InterstitialShowEvent classic() {
            return new InterstitialShowEvent(AdPlacement.Companion.classic() , null, 2,  (DefaultConstructorMarker)null);
        }

        public final InterstitialShowEvent survival() {
            return new InterstitialShowEvent(AdPlacement.Companion.survival() , null, 2,  (DefaultConstructorMarker)null);
        }

        public final InterstitialShowEvent triviaRush() {
            return new InterstitialShowEvent(AdPlacement.Companion.triviaRush(), null, 2, (DefaultConstructorMarker)null);
        }

        /**
         * Used by the static Companion field with a null marker, which is ignored.
         */
        public Companion(DefaultConstructorMarker marker){
            this();
        }

        private Companion(){
        }
    }
}
