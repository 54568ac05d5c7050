/*
 * Records the current moment as the time the mini shop was shown, by passing a VisibilityTrack
 * holding the epoch millis of DateTime.now() to the injected VisibilityRepository.
 */
package com.drabenex.preguntados.minishop.core.action;

import com.drabenex.preguntados.minishop.core.repository.VisibilityRepository;
import com.drabenex.preguntados.minishop.core.repository.model.VisibilityTrack;

import io.reactivex.Completable;

import kotlin.jvm.internal.Intrinsics;

import org.joda.time.DateTime;

public final class SetMiniShopAsShown {
    private final VisibilityRepository repository;

    public SetMiniShopAsShown(VisibilityRepository repository) {
        Intrinsics.checkParameterIsNotNull(repository, "repository");
        this.repository = repository;
    }

    public final Completable invoke() {
        VisibilityRepository repository = this.repository;
        // The time is read when invoke runs, not when the returned Completable is subscribed.
        DateTime now = DateTime.now();
        Intrinsics.checkExpressionValueIsNotNull(now, "now()");
        return repository.put(new VisibilityTrack(now.getMillis()));
    }
}
