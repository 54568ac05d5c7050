/*
 * Serves mission operations from state set directly in memory. find returns the configured Maybe,
 * which stays empty until onFindReturn, setMissionToReturn or fail replaces it. start and collect
 * work from the mission stored by put or setMission and ignore the id they are given.
 */
package com.drabenex.preguntados.singlemode.missions.v3.infrastructure.services;

import com.drabenex.preguntados.singlemode.missions.v3.core.domain.Mission;
import com.drabenex.preguntados.singlemode.missions.v3.core.services.MissionService;

import io.reactivex.Completable;
import io.reactivex.Maybe;
import io.reactivex.Single;

public final class InMemoryMissionService implements MissionService {

    private Mission mission;
    private Maybe<Mission> missionToReturn;

    public InMemoryMissionService() {
        Maybe<Mission> empty = Maybe.empty();
        this.missionToReturn = empty;
    }

    @Override
    public Completable collect(int missionId) {
        Mission mission = this.mission;
        if (mission != null) {
            // Only a stored mission in PENDING_COLLECT completes; a null mission or any other
            // status yields the "Mission not completed" error.
            if (mission.getStatus() == Mission.Status.PENDING_COLLECT) {
                return Completable.complete();
            }
        }
        return Completable.error(new RuntimeException("Mission not completed"));
    }

    public final void fail() {
        // ExceptionFactory creates the error once per subscriber, and every later find returns
        // this failing Maybe until something replaces it.
        Maybe<Mission> error = Maybe.error(ExceptionFactory.INSTANCE);
        this.missionToReturn = error;
    }

    @Override
    public Maybe<Mission> find() {
        return this.missionToReturn;
    }

    public final Mission getMission() {
        return this.mission;
    }

    public final Maybe<Mission> getMissionToReturn() {
        return this.missionToReturn;
    }

    public final void onFindReturn(Maybe<Mission> mission) {
        this.missionToReturn = mission;
    }

    public final void put(Mission mission) {
        this.mission = mission;
    }

    public final void setMission(Mission mission) {
        this.mission = mission;
    }

    public final void setMissionToReturn(Maybe<Mission> missionToReturn) {
        this.missionToReturn = missionToReturn;
    }

    @Override
    public Single<Mission> start(int missionId) {
        // Single.just in RxJava 2 rejects null, so a mission must be put before start is called.
        return Single.just(mission);
    }
}
