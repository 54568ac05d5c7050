/*
 * Use case that saves the given flag as a Configuration under the "should_show_animation" key. The
 * Completable comes straight from the repository's put, so it completes, fails and writes exactly
 * as that method defines.
 */
package com.drabenex.dashboard.domain.action;

import com.drabenex.dashboard.domain.contract.ConfigurationRepository;
import com.drabenex.dashboard.domain.model.Configuration;

import io.reactivex.rxjava3.core.Completable;

public final class UpdateAnimationEnabledConfiguration {

    private final ConfigurationRepository repository;

    public UpdateAnimationEnabledConfiguration(ConfigurationRepository repository) {
        this.repository = repository;
    }

    public final Completable invoke(boolean hasToShow) {
        return repository.put("should_show_animation", new Configuration(hasToShow));
    }
}
