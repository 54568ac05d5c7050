/*
 * Storage contract for the last time the mini shop was shown: get emits the stored VisibilityTrack
 * or completes empty, and put stores one.
 */
package com.drabenex.preguntados.minishop.core.repository;

import com.drabenex.preguntados.minishop.core.repository.model.VisibilityTrack;

import io.reactivex.Completable;
import io.reactivex.Maybe;

public interface VisibilityRepository {
    Maybe<VisibilityTrack> get();

    Completable put(VisibilityTrack visibilityTrack);
}
