/*
 * Mission actions keyed by mission id; only collect is asynchronous, emitting one CollectedReward
 * through an RxJava Single.
 */
package com.drabenex.preguntados.missions.v4.core.service;

import com.drabenex.preguntados.missions.v4.core.domain.reward.collected.CollectedReward;

import io.reactivex.Single;
public interface MissionService {

    Single<CollectedReward> collect(long missionId);

    void start(long missionId);

    void dismiss(long missionId);
}
