/*
 * Reactive mission operations: find may complete empty, start emits exactly one mission, and
 * collect only signals success or failure.
 */
package com.drabenex.preguntados.singlemode.missions.v3.core.services;

import com.drabenex.preguntados.singlemode.missions.v3.core.domain.Mission;

import io.reactivex.Completable;
import io.reactivex.Maybe;
import io.reactivex.Single;

public interface MissionService {

    Maybe<Mission> find();

    Single<Mission> start(int missionId);

    Completable collect(int missionId);
}
