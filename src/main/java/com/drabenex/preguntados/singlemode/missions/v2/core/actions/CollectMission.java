/*
 * Collects a finished mission and pays out its reward. execute first checks that the mission's
 * status is PENDING_COLLECT, inside the stream. It then asks MissionService to collect the mission
 * by id, and only after that completes does it run IncreaseCoins with the mission's reward and the
 * source label single_player_missions. Nothing happens until the returned Completable is
 * subscribed.
 */
package com.drabenex.preguntados.singlemode.missions.v2.core.actions;

import com.drabenex.preguntados.economy.core.domain.action.coins.IncreaseCoins;
import com.drabenex.preguntados.singlemode.missions.v2.core.domain.Mission;
import com.drabenex.preguntados.singlemode.missions.v2.core.services.MissionService;

import io.reactivex.Completable;
import io.reactivex.CompletableSource;
import io.reactivex.Observable;
import io.reactivex.functions.Function;

import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

public final class CollectMission {

    private final MissionService missionService;
    private final IncreaseCoins increaseCoins;

    public CollectMission(MissionService missionService, IncreaseCoins increaseCoins) {
        Intrinsics.checkParameterIsNotNull(missionService, "missionService");
        Intrinsics.checkParameterIsNotNull(increaseCoins, "increaseCoins");
        this.missionService = missionService;
        this.increaseCoins = increaseCoins;
    }

    /**
     * Wraps the coin increase in a deferred Completable, so the coins are added only when it is
     * subscribed. In execute, andThen subscribes it only after collect completes. If execute
     * throws, this Completable errors.
     */
    private final Completable rewardCoins(Mission mission) {
        Completable completable = Completable.fromCallable(new Callable<Object>() {
            @Override
            public Object call() {
                CollectMission.this.increaseCoins.execute(mission.getReward(), "single_player_missions");
                return Unit.INSTANCE;
            }
        });
        Intrinsics.checkExpressionValueIsNotNull(completable, "Completable.fromCallable\u2026R_MISSION_COINS_SOURCE) }");
        return completable;
    }

    /**
     * Any other status throws. Because this runs inside the fromCallable in execute, the exception
     * reaches the subscriber through onError instead of escaping from execute itself.
     */
    private final void checkCanCollect(Mission mission) {
        if (mission.getStatus() != Mission.Status.PENDING_COLLECT) {
            throw new RuntimeException("Mission not ready to collect");
        }
    }

    public final Completable execute(Mission mission) {
        Intrinsics.checkParameterIsNotNull(mission, "mission");
        // Observable.fromCallable delays the status check until subscription. A failed check
        // therefore skips both the service collect and the reward.
        Completable completable = Observable.fromCallable(new Callable<Unit>() {
            @Override
            public Unit call() {
                CollectMission.this.checkCanCollect(mission);
                return Unit.INSTANCE;
            }
        }).flatMapCompletable(new Function<Unit, CompletableSource>() {
            @Override
            public final Completable apply(Unit unit) {
                Intrinsics.checkParameterIsNotNull(unit, "it");
                // collects the mission on the service, then rewards the coins
                return CollectMission.this.missionService.collect(mission.getId()).andThen(CollectMission.this.rewardCoins(mission));
            }
        });
        Intrinsics.checkExpressionValueIsNotNull(completable, "Observable.fromCallable \u2026eward(mission))\n        }");
        return completable;
    }
}
