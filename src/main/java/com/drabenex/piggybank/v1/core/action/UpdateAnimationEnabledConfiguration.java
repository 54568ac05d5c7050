/*
 * Stores the given flag as a Configuration under the "should_show_animation" key and returns the
 * repository's Completable for that write.
 */
package com.drabenex.piggybank.v1.core.action;

import com.drabenex.piggybank.v1.core.domain.configuration.Configuration;
import com.drabenex.piggybank.v1.core.repository.ConfigurationRepository;

import io.reactivex.Completable;

import kotlin.jvm.internal.Intrinsics;

public final class UpdateAnimationEnabledConfiguration {

    private final ConfigurationRepository repository;

    public UpdateAnimationEnabledConfiguration(ConfigurationRepository repository) {
        Intrinsics.checkParameterIsNotNull(repository, "repository");
        this.repository = repository;
    }

    public final Completable invoke(boolean enabled) {
        // The literal equals ConfigurationRepositoryKt.ShouldShowPiggyBankAnimationKey; both must
        // change together.
        return repository.put("should_show_animation", new Configuration(enabled));
    }

}
