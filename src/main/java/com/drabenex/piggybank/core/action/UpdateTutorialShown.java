/*
 * Marks the tutorial as shown by storing an enabled Configuration under tutorial_shown. That is
 * the key ShouldShowTutorial reads, and it negates an enabled value to false once it is read back.
 */
package com.drabenex.piggybank.core.action;

import com.drabenex.piggybank.core.domain.configuration.Configuration;
import com.drabenex.piggybank.core.repository.ConfigurationRepository;

import io.reactivex.Completable;

import kotlin.jvm.internal.Intrinsics;

public final class UpdateTutorialShown {

    private final ConfigurationRepository repository;

    public UpdateTutorialShown(final ConfigurationRepository repository) {
        Intrinsics.checkParameterIsNotNull(repository, "repository");
        this.repository = repository;
    }

    public final Completable invoke() {
        return repository.put("tutorial_shown", new Configuration(true));
    }
}
