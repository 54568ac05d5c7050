/*
 * Abstraction for getting a BattleSummary as an RxJava Observable, implemented above by the
 * API-backed repository.
 */
package com.drabenex.preguntados.model.battlegrounds.summary.repository;

import io.reactivex.Observable;

import com.drabenex.preguntados.model.battlegrounds.summary.BattleSummary;

public interface RequestBattleSummaryRepository {

    Observable<BattleSummary> requestBattleSummary();
}
