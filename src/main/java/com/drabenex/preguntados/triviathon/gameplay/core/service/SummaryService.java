/*
 * Supplies a Summary asynchronously through an RxJava Single.
 */
package com.drabenex.preguntados.triviathon.gameplay.core.service;

import com.drabenex.preguntados.triviathon.gameplay.core.action.Summary;

import io.reactivex.Single;
public interface SummaryService {
    Single<Summary> getSummary();
}
