/*
 * Holds shared Lottie animations in static fields so any screen can read them without loading them
 * again. load starts asynchronous asset loads: a successful crown load reaches earnedCrown through
 * CrownAnimationListener, while a failure of either the crown or the roulette-button load only
 * goes to the exception logger. The daily-bonus and waiting fields change only through their
 * setters. The Companion accessors and the outer static methods read and write the same fields, so
 * either path sees the other's changes.
 */
package com.drabenex.preguntados.animations.lottie;

import android.content.Context;

import com.airbnb.lottie.LottieComposition;
import com.airbnb.lottie.LottieCompositionFactory;
import com.airbnb.lottie.LottieTask;
import com.drabenex.preguntados.utils.exception.PreguntadosExceptionLogger;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class LottieAnimations {
    public static final Companion Companion = new Companion(null);
    /**
     * Null until the crown asset finishes loading successfully, and it stays null if that load
     * fails, so readers must handle null.
     */
    private static LottieAnimation earnedCrown;
    /**
     * The three daily-bonus rewards are set only by outside callers through the Companion setters
     * and are null until then.
     */
    private static LottieAnimation dailyBonusCoinsFinalReward;
    private static LottieAnimation dailyBonusGemsFinalReward;
    private static LottieAnimation dailyBonusLifesFinalReward;
    /** The trivia rush round result's waiting loop; null until set, when the view shows its static frame. */
    private static LottieAnimation willyWaiting;

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        public final LottieAnimation getEarnedCrown() {
            return LottieAnimations.earnedCrown;
        }

        /**
         * Returns at once; both loads finish later, so getEarnedCrown can still return null right
         * after this call. One logger instance is shared by both failure listeners. The roulette
         * task gets only a failure listener, so its composition is kept in none of these fields.
         */
        public final void load(Context context) {
            PreguntadosExceptionLogger preguntadosExceptionLogger = new PreguntadosExceptionLogger();
            LottieTask<LottieComposition> crownTask = LottieCompositionFactory.fromAsset(context, "animation/crown_earned.json");
            crownTask.addFailureListener(new LogLoadErrorListener<>(preguntadosExceptionLogger));
            crownTask.addListener(CrownAnimationListener.INSTANCE);
            LottieCompositionFactory.fromAsset(context, "animation/roulette/dashboard_roulette_button.json").addFailureListener(new LogRouletteErrorListener<>(preguntadosExceptionLogger));
        }

        public final void setEarnedCrown(LottieAnimation lottieAnimation) {
            LottieAnimations.earnedCrown = lottieAnimation;
        }

        public final LottieAnimation getDailyBonusCoinsFinalReward() {
            return LottieAnimations.dailyBonusCoinsFinalReward;
        }

        public final void setDailyBonusCoinsFinalReward(LottieAnimation lottieAnimation) {
            LottieAnimations.dailyBonusCoinsFinalReward = lottieAnimation;
        }

        public final LottieAnimation getDailyBonusGemsFinalReward() {
            return LottieAnimations.dailyBonusGemsFinalReward;
        }

        public final void setDailyBonusGemsFinalReward(LottieAnimation lottieAnimation) {
            LottieAnimations.dailyBonusGemsFinalReward = lottieAnimation;
        }

        public final LottieAnimation getDailyBonusLifesFinalReward() {
            return LottieAnimations.dailyBonusLifesFinalReward;
        }

        public final void setDailyBonusLifesFinalReward(LottieAnimation lottieAnimation) {
            LottieAnimations.dailyBonusLifesFinalReward = lottieAnimation;
        }

        public final LottieAnimation getWillyWaiting() {
            return LottieAnimations.willyWaiting;
        }

        public final void setWillyWaiting(LottieAnimation lottieAnimation) {
            LottieAnimations.willyWaiting = lottieAnimation;
        }
    }

    /**
     * Reads the same static field as Companion.getEarnedCrown.
     */
    public static final LottieAnimation getEarnedCrown() {
        return earnedCrown;
    }

    public static final LottieAnimation getWillyWaiting() {
        return willyWaiting;
    }

    /**
     * Static shortcut to Companion.load; it touches the same static state.
     */
    public static final void load(Context context) {
        Companion.load(context);
    }

    public static final void setEarnedCrown(LottieAnimation lottieAnimation) {
        earnedCrown = lottieAnimation;
    }
}
