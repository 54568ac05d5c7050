/*
 * MissionService whose answers are set by the caller and held in memory. find returns the stored
 * Maybe, which starts empty and is replaced by onFindReturn, setMissionToReturn or fail. start
 * ignores its id and emits the stored mission. collect completes only when that mission's status
 * is PENDING_COLLECT. put and setMission both store the mission, but put rejects null.
 */
package com.drabenex.preguntados.singlemode.missions.v2.infrastructure.services;

import com.drabenex.preguntados.singlemode.missions.v2.core.domain.Mission;
import com.drabenex.preguntados.singlemode.missions.v2.core.services.MissionService;

import io.reactivex.Completable;
import io.reactivex.Maybe;
import io.reactivex.Single;

import kotlin.jvm.internal.Intrinsics;

public final class InMemoryMissionService implements MissionService {

    private Maybe<Mission> missionToReturn;
    private Mission mission;

    public final Mission getMission() {
        return this.mission;
    }

    public final void setMission(Mission mission) {
        this.mission = mission;
    }

    public final Maybe<Mission> getMissionToReturn() {
        return this.missionToReturn;
    }

    public final void setMissionToReturn(Maybe<Mission> maybe) {
        Intrinsics.checkParameterIsNotNull(maybe, "<set-?>");
        this.missionToReturn = maybe;
    }

    public InMemoryMissionService() {
        Maybe<Mission> empty = Maybe.empty();
        Intrinsics.checkExpressionValueIsNotNull(empty, "Maybe.empty()");
        this.missionToReturn = empty;
    }

    /**
     * After this call, every find returns a Maybe that errors with a new RuntimeException on each
     * subscription.
     */
    public final void fail() {
        Maybe<Mission> error = Maybe.error(MissionErrorSupplier.INSTANCE);
        Intrinsics.checkExpressionValueIsNotNull(error, "Maybe.error { RuntimeException() }");
        this.missionToReturn = error;
    }

    @Override
    public Single<Mission> start(int missionId) {
        // Single.just rejects null, so calling start before any mission is stored throws here
        // instead of returning an erroring Single.
        Single<Mission> just = Single.just(this.mission);
        Intrinsics.checkExpressionValueIsNotNull(just, "Single.just(mission)");
        return just;
    }

    @Override
    public Maybe<Mission> find() {
        // Returns the same stored Maybe object on every call; it is not rebuilt per call.
        return this.missionToReturn;
    }

    @Override
    public Completable collect(int missionId) {
        // The id is ignored. A missing mission and any status other than PENDING_COLLECT both
        // produce the same error message.
        Mission mission = this.mission;
        if (mission == null) {
            Completable error = Completable.error(new RuntimeException("Mission not completed"));
            Intrinsics.checkExpressionValueIsNotNull(error, "Completable.error(Runtim\u2026\"Mission not completed\"))");
            return error;
        } else if (mission.getStatus() == Mission.Status.PENDING_COLLECT) {
            Completable complete = Completable.complete();
            Intrinsics.checkExpressionValueIsNotNull(complete, "Completable.complete()");
            return complete;
        } else {
            Completable error = Completable.error(new RuntimeException("Mission not completed"));
            Intrinsics.checkExpressionValueIsNotNull(error, "Completable.error(Runtim\u2026\"Mission not completed\"))");
            return error;
        }
    }

    public final void put(Mission mission) {
        Intrinsics.checkParameterIsNotNull(mission, "mission");
        this.mission = mission;
    }

    public final void onFindReturn(Maybe<Mission> maybe) {
        Intrinsics.checkParameterIsNotNull(maybe, "mission");
        this.missionToReturn = maybe;
    }
}
