/*
 * Source of the current mission, as a Maybe that emits at most one Mission or completes empty.
 */
package com.drabenex.preguntados.globalmission.v2.core.repository;

import com.drabenex.preguntados.globalmission.v2.core.domain.Mission;

import io.reactivex.Maybe;

public interface MissionRepository {
    Maybe<Mission> find();
}
