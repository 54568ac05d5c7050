/*
 * Supplies the piggy-bank animation as an already-completed Single that wraps a fixed asset path.
 * Nothing is read from disk here.
 */
package com.drabenex.piggybank.core.action;

import com.drabenex.piggybank.core.domain.animation.PiggyBankAnimation;

import io.reactivex.Single;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class GetAnimation {

    public static final Companion Companion = new Companion(null);
    private static final String PiggyBankAnimationPath = "animations/piggy-bank-question.json";

    /**
     * Each call builds a new animation object and a new Single, but the path is always the same
     * constant.
     */
    public final Single<PiggyBankAnimation> get() {
        final Single single =
                Single.just(new PiggyBankAnimation(GetAnimation.PiggyBankAnimationPath));
        Intrinsics.checkExpressionValueIsNotNull(single, "Single.just(PiggyBankAni\u2026(PiggyBankAnimationPath))");
        return single;
    }

    public static final class Companion {

        private Companion() {
        }

        public Companion(final DefaultConstructorMarker marker) {
            this();
        }
    }
}
