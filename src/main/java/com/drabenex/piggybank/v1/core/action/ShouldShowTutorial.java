/*
 * Answers whether the tutorial should be shown by reading the "tutorial_shown" configuration and
 * emitting its enabled flag negated.
 */
package com.drabenex.piggybank.v1.core.action;

import com.drabenex.piggybank.v1.core.repository.ConfigurationRepository;

import io.reactivex.Single;

import kotlin.jvm.internal.Intrinsics;

public final class ShouldShowTutorial {

    private final ConfigurationRepository repository;

    public ShouldShowTutorial(ConfigurationRepository repository) {
        Intrinsics.checkParameterIsNotNull(repository, "repository");
        this.repository = repository;
    }

    public final Single<Boolean> invoke() {
        // The key must match the one UpdateTutorialShown writes; once that stores enabled=true,
        // this emits false.
        Single tutorialShown = repository.get("tutorial_shown").map(NotEnabledMapper.INSTANCE);
        Intrinsics.checkExpressionValueIsNotNull(tutorialShown, "repository.get(PiggyBank…   .map { !it.isEnabled }");
        return tutorialShown;
    }

}
