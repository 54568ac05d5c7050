/*
 * Stores the animation-enabled flag as a Configuration through the ConfigurationRepository it is
 * built with.
 */
package com.drabenex.piggybank.core.action;

import com.drabenex.piggybank.core.domain.configuration.Configuration;
import com.drabenex.piggybank.core.repository.ConfigurationRepository;

import io.reactivex.Completable;

import kotlin.jvm.internal.Intrinsics;

public final class UpdateAnimationEnabledConfiguration {

    private final ConfigurationRepository repository;

    public UpdateAnimationEnabledConfiguration(ConfigurationRepository repository) {
        Intrinsics.checkNotNullParameter(repository, "repository");

        this.repository = repository;
    }


    /**
     * Returns the repository's Completable for the write under the "should_show_animation" key;
     * when and how the value is stored depends on the repository.
     */
    public final Completable invoke(boolean isEnabled) {
        return repository.put("should_show_animation", new Configuration(isEnabled));
    }

}
