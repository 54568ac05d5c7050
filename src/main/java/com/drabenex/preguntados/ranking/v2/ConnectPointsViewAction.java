/*
 * An Rx Action that connects the given PointsViewConnection. RankingModuleV2 runs it from
 * doOnComplete, so the points view connects only after the whole update chain finishes without
 * error.
 */
package com.drabenex.preguntados.ranking.v2;

import com.drabenex.preguntados.ranking.v2.infrastructure.service.PointsViewConnection;

import io.reactivex.functions.Action;

final class ConnectPointsViewAction implements Action {
    final PointsViewConnection pointsViewConnection;

    ConnectPointsViewAction(PointsViewConnection pointsViewConnection) {
        this.pointsViewConnection = pointsViewConnection;
    }

    @Override // io.reactivex.functions.Action
    public final void run() {
        this.pointsViewConnection.connect();
    }
}
