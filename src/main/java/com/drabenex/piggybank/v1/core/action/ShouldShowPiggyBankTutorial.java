/*
 * Decides whether the piggy bank tutorial should be shown. It reads the "tutorial_shown"
 * configuration and emits true only when that flag is off and the feature is enabled.
 */
package com.drabenex.piggybank.v1.core.action;

import com.drabenex.piggybank.v1.core.repository.ConfigurationRepository;

import io.reactivex.Single;

import kotlin.jvm.internal.Intrinsics;

public final class ShouldShowPiggyBankTutorial {

    private final ConfigurationRepository repository;

    public ShouldShowPiggyBankTutorial(ConfigurationRepository repository) {
        Intrinsics.checkParameterIsNotNull(repository, "repository");
        this.repository = repository;
    }

    public final Single<Boolean> invoke(final boolean featureEnabled) {
        // Example: flag false with featureEnabled true gives true, while flag true gives false
        // whatever featureEnabled is.
        Single<Boolean> shouldShow = this.repository.get("tutorial_shown").map(configuration -> !configuration.isEnabled() && featureEnabled);
        Intrinsics.checkExpressionValueIsNotNull(shouldShow, "repository.get(PiggyBank…abled && featureEnabled }");
        return shouldShow;
    }
}
