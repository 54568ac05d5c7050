/*
 * Reports whether the tutorial should be shown by reading the tutorial_shown configuration and
 * negating its enabled flag. An enabled configuration therefore yields false.
 */
package com.drabenex.piggybank.core.action;

import com.drabenex.piggybank.core.repository.ConfigurationRepository;

import io.reactivex.Single;

import kotlin.jvm.internal.Intrinsics;

public final class ShouldShowTutorial {

    private final ConfigurationRepository repository;

    public ShouldShowTutorial(final ConfigurationRepository repository) {
        Intrinsics.checkParameterIsNotNull(repository, "repository");
        this.repository = repository;
    }

    public final Single<Boolean> invoke() {
        final Single result = repository.get("tutorial_shown")
                                        .map(TutorialShownMapper.INSTANCE);
        Intrinsics.checkExpressionValueIsNotNull(result, "repository.get(PiggyBank\u2026   .map { !it.isEnabled }");
        return result;
    }
}
