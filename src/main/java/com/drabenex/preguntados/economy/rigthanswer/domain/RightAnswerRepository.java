/*
 * The storage port for the right-answer balance, with a synchronous read, a synchronous write and
 * an observable stream.
 */
package com.drabenex.preguntados.economy.rigthanswer.domain;

import io.reactivex.Observable;

public interface RightAnswerRepository {

    RightAnswer get();

    void put (RightAnswer rightAnswer);

    Observable<RightAnswer> observe();

}
