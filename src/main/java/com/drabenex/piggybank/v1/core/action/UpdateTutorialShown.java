/*
 * Records that the tutorial has been shown by storing an enabled Configuration under
 * "tutorial_shown".
 */
package com.drabenex.piggybank.v1.core.action;

import com.drabenex.piggybank.v1.core.domain.configuration.Configuration;
import com.drabenex.piggybank.v1.core.repository.ConfigurationRepository;

import io.reactivex.Completable;

import kotlin.jvm.internal.Intrinsics;

public final class UpdateTutorialShown {

    private final ConfigurationRepository repository;

    public UpdateTutorialShown(ConfigurationRepository repository) {
        Intrinsics.checkParameterIsNotNull(repository, "repository");
        this.repository = repository;
    }

    public final Completable invoke() {
        // Always writes true, so ShouldShowTutorial reads it back as false; nothing here sets it
        // back.
        return repository.put("tutorial_shown", new Configuration(true));
    }

}
