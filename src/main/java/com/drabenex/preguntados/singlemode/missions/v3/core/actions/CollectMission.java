/*
 * Collects a finished mission and credits its reward. When subscribed, execute first checks that
 * the mission is PENDING_COLLECT, and fails with a RuntimeException if it is not. It then asks the
 * mission service to collect the mission by id. Only after that completes does it credit the
 * mission's reward through the economy service. If collect fails, no reward is credited; if
 * crediting fails, the collect has already happened.
 */
package com.drabenex.preguntados.singlemode.missions.v3.core.actions;

import com.drabenex.preguntados.singlemode.missions.v3.core.domain.Mission;
import com.drabenex.preguntados.singlemode.missions.v3.core.domain.Reward;
import com.drabenex.preguntados.singlemode.missions.v3.core.services.EconomyService;
import com.drabenex.preguntados.singlemode.missions.v3.core.services.MissionService;

import java.util.concurrent.Callable;

import io.reactivex.Completable;
import io.reactivex.CompletableSource;
import io.reactivex.Observable;
import io.reactivex.functions.Function;

import kotlin.Unit;

public final class CollectMission {
    private final MissionService missionService;
    private final EconomyService economyService;

    public CollectMission(MissionService missionService, EconomyService economyService) {
        this.missionService = missionService;
        this.economyService = economyService;
    }

    /**
     * fromCallable defers the credit until subscription, so inside andThen it runs only after
     * collect completes. Calling accreditReward directly would credit the reward before
     * collecting.
     */
    private final Completable createAccreditRewardCompletable(final Reward reward) {
        Completable completable = Completable.fromCallable(new Callable<Object>() {
            public final void accredit() {
                CollectMission.this.economyService.accreditReward(reward);
            }

            @Override
            public Object call() {
                this.accredit();
                return Unit.INSTANCE;
            }
        });
        return completable;
    }

    private final void ensureMissionCollectable(Mission mission) {
        if (mission.getStatus() != Mission.Status.PENDING_COLLECT) {
            throw new RuntimeException("Mission not ready to collect");
        }
    }

    public final Completable execute(final Mission mission) {
        // The check runs inside fromCallable, so a non-collectable mission reaches subscribers as
        // onError instead of being thrown from execute. The callable returns Unit because
        // fromCallable does not accept a null value.
        Completable completable = Observable.fromCallable(new Callable() {
            public final void ensureCollectable() {
                CollectMission.this.ensureMissionCollectable(mission);
            }

            @Override
            public Object call() {
                this.ensureCollectable();
                return Unit.INSTANCE;
            }
        }).flatMapCompletable(new Function<Unit, CompletableSource>() {
            @Override
            public final Completable apply(Unit it) {
                // Runs only after the check has emitted, so collect is never requested for a
                // mission in the wrong status.
                return CollectMission.this.missionService.collect(mission.getId()).andThen(CollectMission.this.createAccreditRewardCompletable(mission.getReward()));
            }
        });
        return completable;
    }
}
