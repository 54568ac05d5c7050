/*
 * Contract for the mission operations: collect a mission by id, find the current mission (which
 * may be absent), and start a mission by id.
 */
package com.drabenex.preguntados.singlemode.missions.v2.core.services;

import com.drabenex.preguntados.singlemode.missions.v2.core.domain.Mission;

import io.reactivex.Completable;
import io.reactivex.Maybe;
import io.reactivex.Single;

public interface MissionService {
    Completable collect(int missionId);

    Maybe<Mission> find();

    Single<Mission> start(int missionId);
}
