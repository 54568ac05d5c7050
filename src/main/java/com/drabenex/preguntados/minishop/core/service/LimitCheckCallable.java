/*
 * Deferred check, run through Single.fromCallable in TrackVisibilityMapper, of whether the stored
 * track's date plus the visibility limit already lies in the past.
 */
package com.drabenex.preguntados.minishop.core.service;

import com.drabenex.preguntados.minishop.core.repository.model.VisibilityTrack;

import java.util.concurrent.Callable;

final class LimitCheckCallable implements Callable {
    final TrackVisibilityMapper mapper;
    final VisibilityTrack track;

    LimitCheckCallable(TrackVisibilityMapper mapper, VisibilityTrack visibilityTrack) {
        this.mapper = mapper;
        this.track = visibilityTrack;
    }

    @Override
    public Object call() {
        // The boolean is boxed for the raw Callable, so subscribers receive a Boolean.
        return isLimitExpired();
    }

    public final boolean isLimitExpired() {
        return this.mapper.service.isLimitExpired(this.track.getDate());
    }
}
