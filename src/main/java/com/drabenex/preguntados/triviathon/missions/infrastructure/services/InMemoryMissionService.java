/*
 * Implements the mission operations from two settable fields: the mission used by collect and
 * start, and the Maybe returned by find. The setters and fail let a caller choose each outcome
 * before the operations run.
 */
package com.drabenex.preguntados.triviathon.missions.infrastructure.services;

import com.drabenex.preguntados.triviathon.missions.core.domain.Mission;
import com.drabenex.preguntados.triviathon.missions.core.services.MissionService;

import io.reactivex.Completable;
import io.reactivex.Maybe;
import io.reactivex.Single;

public final class InMemoryMissionService implements MissionService {
    private Mission mission;
    private Maybe<Mission> missionToReturn;

    /**
     * find starts out empty, meaning it yields no mission until onFindReturn or fail changes it.
     */
    public InMemoryMissionService() {
        Maybe<Mission> empty = Maybe.empty();
        this.missionToReturn = empty;
    }

    @Override
    public Completable collect(int i) {
        Mission mission = this.mission;
        // Collect succeeds only when a mission is set and pending collection; a null mission or
        // any other status yields an error.
        if (mission != null && mission.getStatus() == Mission.Status.PENDING_COLLECT) {
            return Completable.complete();
        }
        return Completable.error(new RuntimeException("Mission not completed"));
    }

    public final void fail() {
        // Each subscription gets a freshly built RuntimeException from the factory.
        Maybe<Mission> error = Maybe.error(RuntimeExceptionFactory.INSTANCE);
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
    public Single<Mission> start(int i) {
        // Single.just rejects null, so this throws if no mission has been set.
        return Single.just(this.mission);
    }
}
