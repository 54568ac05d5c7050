/*
 * Declares a news refresh returned as a Completable; BrazeNewsService runs it through
 * Braze.INSTANCE.
 */
package com.drabenex.preguntados.dashboard.domain.service;

import io.reactivex.Completable;

public interface NewsService {

    Completable refresh();
}
