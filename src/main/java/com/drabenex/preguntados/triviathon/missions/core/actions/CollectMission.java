/*
 * Collects a finished mission's reward as one deferred Completable. It first checks the mission's
 * status, then asks the mission service to collect the mission, and only after that completes does
 * it credit the reward through the economy service. Nothing runs until the returned Completable is
 * subscribed, and a failure at any step stops the later ones.
 */
package com.drabenex.preguntados.triviathon.missions.core.actions;

import com.drabenex.preguntados.triviathon.missions.core.domain.Mission;
import com.drabenex.preguntados.triviathon.missions.core.domain.Reward;
import com.drabenex.preguntados.triviathon.missions.core.services.EconomyService;
import com.drabenex.preguntados.triviathon.missions.core.services.MissionService;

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
     * Wraps the crediting call so it runs lazily after collect rather than when the chain is
     * built; an exception thrown by the economy service becomes an error of the Completable.
     */
    private final Completable toAccreditCompletable(final Reward reward) {
        Completable accreditCompletable = Completable.fromCallable(new Callable<Unit>() {
            @Override
            public Unit call() {
                accredit();
                return Unit.INSTANCE;
            }

            public final void accredit() {
                EconomyService economyService;
                economyService = CollectMission.this.economyService;
                economyService.accreditReward(reward);
            }
        });
        return accreditCompletable;
    }

    /**
     * Throws for any status other than PENDING_COLLECT; because it runs inside fromCallable, the
     * throw reaches subscribers as onError instead of escaping execute.
     */
    private final void checkCollectable(Mission mission) {
        if (mission.getStatus() != Mission.Status.PENDING_COLLECT) {
            throw new RuntimeException("Mission not ready to collect");
        }
    }

    // Fails unless the mission is pending collection; otherwise collects it and accredits its reward.
    public final Completable execute(final Mission mission) {
        Completable flatMapCompletable = Observable.fromCallable(new Callable<Unit>() {
            @Override
            public Unit call() {
                validate();
                return Unit.INSTANCE;
            }

            public final void validate() {
                CollectMission.this.checkCollectable(mission);
            }
        }).flatMapCompletable(new Function<Unit, CompletableSource>() {
            @Override
            public final Completable apply(Unit unit) {
                // andThen keeps the order, so the reward is credited only if the service's collect
                // completes; a failed collect leaves the economy untouched.
                return CollectMission.this.missionService.collect(mission.getId()).andThen(CollectMission.this.toAccreditCompletable(mission.getReward()));
            }
        });
        return flatMapCompletable;
    }
}
