/*
 * Declares two asynchronous calls, each taking a user id and a bonus id and emitting one GameBonus
 * through an RxJava Single.
 */
package com.drabenex.preguntados.bonusroulette.v3.common.core.repository;

import com.drabenex.preguntados.bonusroulette.v3.common.core.domain.GameBonus;

import io.reactivex.rxjava3.core.Single;

public interface GameBonusRepository {

    Single<GameBonus> request(long userId, long bonusId);

    Single<GameBonus> boost(long userId, long bonusId);

}
