/*
 * Reactive operations on the user's right answer balance: spend an amount, credit a RightAnswer,
 * replace the balance with one, and read it.
 */
package com.drabenex.preguntados.triviathon.utils.rightanswer.core;

import com.drabenex.preguntados.triviathon.utils.economy.core.domain.model.RightAnswer;

import io.reactivex.Completable;
import io.reactivex.Single;
public interface RightAnswerEconomyService {

    Completable consume(long amount);

    Completable credit(RightAnswer rightAnswer);

    Single<RightAnswer> get();

    Completable update(RightAnswer rightAnswer);
}
