/*
 * Declares a stream of news counts; BrazeNewsRepository emits one unread count per news update.
 */
package com.drabenex.preguntados.dashboard.domain.contract;

import io.reactivex.Observable;

public interface NewsRepositoryContract {

    Observable<Integer> findNewsCount();
}
