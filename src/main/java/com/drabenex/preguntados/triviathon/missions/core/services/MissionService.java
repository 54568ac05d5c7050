/*
 * Contract for the mission operations: collect completes or fails, find may yield no mission, and
 * start yields exactly one mission or an error.
 */
package com.drabenex.preguntados.triviathon.missions.core.services;

import com.drabenex.preguntados.triviathon.missions.core.domain.Mission;

import io.reactivex.Completable;
import io.reactivex.Maybe;
import io.reactivex.Single;

public interface MissionService {
    Completable collect(int i);

    Maybe<Mission> find();

    Single<Mission> start(int i);
}
