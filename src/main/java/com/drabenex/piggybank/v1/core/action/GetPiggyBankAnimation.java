/*
 * Turns the piggy bank configuration stored under "should_show_animation" into an animation the
 * view can play. get reads that entry from the repository and maps it through toAnimation. The
 * caller receives a Single that emits the bundled question animation when the toggle is enabled
 * and an empty animation otherwise. Repository errors pass through unchanged.
 */
package com.drabenex.piggybank.v1.core.action;

import com.drabenex.piggybank.v1.core.domain.animation.PiggyBankAnimation;
import com.drabenex.piggybank.v1.core.domain.configuration.PiggyBankConfiguration;
import com.drabenex.piggybank.v1.core.repository.PiggyBankConfigurationRepository;

import io.reactivex.Single;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

@SuppressWarnings("WeakerAccess")
public final class GetPiggyBankAnimation {

    public static final Companion Companion = new Companion(null);

    private final PiggyBankConfigurationRepository repository;

    public GetPiggyBankAnimation(PiggyBankConfigurationRepository repository) {
        // A null repository throws here, at construction, rather than on the first call to get.
        Intrinsics.checkParameterIsNotNull(repository, "repository");
        this.repository = repository;
    }

    public final Single<PiggyBankAnimation> get() {
        Single<PiggyBankAnimation> animation = this.repository.get("should_show_animation").map(this::toAnimation);
        // Throws if map returned null, before the Single is handed out.
        Intrinsics.checkExpressionValueIsNotNull(animation, "repository.get(ShouldSho…is::toPiggyBankAnimation)");
        return animation;
    }

    final PiggyBankAnimation toAnimation(PiggyBankConfiguration toggle) {
        if (toggle.isEnabled()) {
            return PiggyBankAnimation.Companion.create("animations/piggy-bank-question.json");
        } else {
            return PiggyBankAnimation.Companion.empty();
        }
    }

    @SuppressWarnings({"WeakerAccess", "unused"})
    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
