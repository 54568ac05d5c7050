/*
 * Fetches the current user's battle summary through the request action and converts each emitted
 * response into a BattleSummary with the factory.
 */
package com.drabenex.preguntados.model.battlegrounds.summary.repository;

import io.reactivex.Observable;

import com.drabenex.preguntados.battlegrounds.v2.core.action.signature.RequestBattleSummaryAction;
import com.drabenex.preguntados.model.battlegrounds.summary.BattleSummary;
import com.drabenex.preguntados.model.battlegrounds.summary.factory.BattleSummaryFactory;

public class ApiRequestBattleSummaryRepository implements RequestBattleSummaryRepository {

    /**
     * Passed unchanged as the second argument of every build call.
     */
    public static String HTTP = "http";

    private final long userId;
    private final RequestBattleSummaryAction battleSummaryAction;
    private final BattleSummaryFactory battleSummaryFactory;

    public ApiRequestBattleSummaryRepository(long userId, RequestBattleSummaryAction battleSummaryAction, BattleSummaryFactory battleSummaryFactory) {
        this.userId = userId;
        this.battleSummaryAction = battleSummaryAction;
        this.battleSummaryFactory = battleSummaryFactory;
    }

    @Override
    public Observable<BattleSummary> requestBattleSummary() {
        // No schedulers are applied here, so threading is left to the caller; an exception from
        // the factory reaches subscribers as an Observable error.
        return battleSummaryAction.build(userId, HTTP)
                .map(battleSummaryFactory::createFrom);
    }
}
