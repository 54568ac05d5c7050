/*
 * Declares streams for whether lives are infinite and for the time until the next life.
 */
package com.drabenex.preguntados.dashboard.domain.contract;

import io.reactivex.Observable;

public interface LivesRepositoryContract {

    Observable<Boolean> findInfiniteLifeStatus();

    Observable<Long> findTimeForNextLife();
}
