/*
 * Declares right-answer balance operations as RxJava types: Completable calls signal only
 * completion or error, and get emits one RightAnswer.
 */
package com.drabenex.preguntados.rightanswer.core;

import com.drabenex.preguntados.economy.core.domain.model.RightAnswer;

import io.reactivex.Completable;
import io.reactivex.Single;

public interface RightAnswerEconomyService {

    Completable consume(long amount);

    Single<RightAnswer> get();

    Completable update(RightAnswer balance);

    Completable credit(RightAnswer balance);
}
