/*
 * Declares collecting one bonus as an RxJava Completable, which signals only completion or an
 * error and never a value.
 */
package com.drabenex.preguntados.daily.bonus.v1.core.service;

import com.drabenex.preguntados.daily.bonus.v1.core.domain.Bonus;

import io.reactivex.Completable;

public interface DailyBonusService {

    Completable collect(Bonus bonus);
}
