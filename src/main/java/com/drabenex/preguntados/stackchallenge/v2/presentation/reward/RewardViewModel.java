/*
 * Turns a StackChallenge's reward to collect into the two values the reward screens display: the
 * amount as text and the reward type. Callers go through createFrom, which returns null when
 * rewardToCollect() is null. Only in the other case does it run the private constructor. The
 * constructor calls rewardToCollect() twice and throws a NullPointerException if either call
 * yields null.
 */
package com.drabenex.preguntados.stackchallenge.v2.presentation.reward;

import com.drabenex.preguntados.stackchallenge.v2.core.domain.Reward;
import com.drabenex.preguntados.stackchallenge.v2.core.domain.StackChallenge;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class RewardViewModel {

    public static final Companion Companion = new Companion(null);

    /**
     * The static form of Companion.createFrom, which Kotlin callers reach as
     * RewardViewModel.createFrom.
     */
    public static RewardViewModel createFrom(StackChallenge stackChallenge) {
        return Companion.createFrom(stackChallenge);
    }

    /**
     * Decimal text of the reward amount, made with String.valueOf; an amount of 250 becomes "250",
     * with no grouping or currency added.
     */
    private final String rewardPrizeText;

    /**
     * Read from a second rewardToCollect() call, so it matches the amount only if the challenge
     * returns the same reward both times.
     */
    private final Reward.Type rewardType;

    public static final class Companion {
        private Companion() {
        }

        public final RewardViewModel createFrom(StackChallenge stackChallenge) {
            Intrinsics.checkParameterIsNotNull(stackChallenge, "stackChallenge");
            // With no reward there is nothing to show, so the caller gets null rather than a view
            // model.
            if (stackChallenge.rewardToCollect() == null) {
                return null;
            }
            return new RewardViewModel(stackChallenge, null);
        }

        // Kotlin default-constructor marker overload
        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }

    /**
     * Private so that instances come only through createFrom, which has already checked that a
     * reward exists.
     */
    private RewardViewModel(StackChallenge stackChallenge) {
        Reward rewardToCollect = stackChallenge.rewardToCollect();
        if (rewardToCollect != null) {
            this.rewardPrizeText = String.valueOf(rewardToCollect.getAmount());
            Reward rewardToCollect2 = stackChallenge.rewardToCollect();
            if (rewardToCollect2 != null) {
                this.rewardType = rewardToCollect2.getType();
            } else {
                Intrinsics.throwNpe();
                throw null;
            }
        } else {
            Intrinsics.throwNpe();
            throw null;
        }
    }

    public final String getRewardPrizeText() {
        return this.rewardPrizeText;
    }

    public final Reward.Type getRewardType() {
        return this.rewardType;
    }

    // Kotlin default-constructor marker overload
    public RewardViewModel(StackChallenge stackChallenge, DefaultConstructorMarker marker) {
        this(stackChallenge);
    }
}
