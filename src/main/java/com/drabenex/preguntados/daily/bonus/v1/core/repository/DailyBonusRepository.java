/*
 * Declares two reads as RxJava Maybe sources, so each lookup may complete empty instead of
 * emitting: the daily bonus and a bonus to collect.
 */
package com.drabenex.preguntados.daily.bonus.v1.core.repository;

import com.drabenex.preguntados.daily.bonus.v1.core.domain.Bonus;
import com.drabenex.preguntados.daily.bonus.v1.core.domain.DailyBonus;

import io.reactivex.Maybe;

public interface DailyBonusRepository {

    Maybe<DailyBonus> find();

    Maybe<Bonus> findBonusToCollect();
}
