/*
 * Hands out the reward Observable given at construction; each invoke returns that same Observable
 * instance, so every caller subscribes to one source.
 */
package com.drabenex.preguntados.trivialive.v3.core.action;

import com.drabenex.preguntados.trivialive.v3.core.domain.configuration.Reward;

import io.reactivex.Observable;

public class FindGameReward {

    private final Observable<Reward> rewardObservable;

    public FindGameReward(Observable<Reward> rewardObservable) {
        this.rewardObservable = rewardObservable;
    }

    public Observable<Reward> invoke() {
        return rewardObservable;
    }
}
