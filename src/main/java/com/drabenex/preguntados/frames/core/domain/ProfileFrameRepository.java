/*
 * Contract for frame storage per authenticated user: findAll streams lists, find yields one frame,
 * and put stores a frame and completes.
 */
package com.drabenex.preguntados.frames.core.domain;

import io.reactivex.Completable;
import io.reactivex.Observable;
import io.reactivex.Single;

import java.util.List;

public interface ProfileFrameRepository {

    Observable<List<ProfileFrame>> findAll(final long authenticatedUserId);

    Single<ProfileFrame> find(final long authenticatedUserId, final long frameId);

    Completable put(final long authenticatedUserId, final ProfileFrame profileFrame);

}
