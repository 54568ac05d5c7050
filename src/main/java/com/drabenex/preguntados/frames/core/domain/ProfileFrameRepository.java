package com.drabenex.preguntados.frames.core.domain;

import f.b.a0;
import f.b.b_2;
import f.b.r;

import java.util.List;

/**
 * Every call is scoped to the authenticated user's id.
 */
public interface ProfileFrameRepository {

    r<List<ProfileFrame>> findAll(final long authenticatedUserId);

    a0<ProfileFrame> find(final long authenticatedUserId, final long frameId);

    b_2 put(final long authenticatedUserId, final ProfileFrame profileFrame);

}
