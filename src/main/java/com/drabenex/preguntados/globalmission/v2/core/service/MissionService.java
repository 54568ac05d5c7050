/*
 * Operations on a mission addressed by its id: collect and dismiss signal only completion or
 * error, while join emits the mission in its in-progress form.
 */
package com.drabenex.preguntados.globalmission.v2.core.service;

import com.drabenex.preguntados.globalmission.v2.core.domain.InProgressMission;

import io.reactivex.Single;
import io.reactivex.Completable;

public interface MissionService {
    Completable collect(final long missionId);
    Completable dismiss(final long missionId);
    Single<InProgressMission> join(final long missionId);
}
