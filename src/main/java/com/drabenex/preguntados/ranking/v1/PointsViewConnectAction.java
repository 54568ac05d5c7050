/*
 * An RxJava Action that calls connect() on the given PointsViewConnection; updateEvents runs it
 * through doOnComplete, so the points view connects only after the update chain succeeds.
 */
package com.drabenex.preguntados.ranking.v1;

import com.drabenex.preguntados.ranking.v1.infrastructure.service.PointsViewConnection;

import io.reactivex.functions.Action;

final class PointsViewConnectAction implements Action {
    final PointsViewConnection pointsViewConnection;

    @Override
    public final void run() {
        this.pointsViewConnection.connect();
    }

    PointsViewConnectAction(PointsViewConnection pointsViewConnection) {
        this.pointsViewConnection = pointsViewConnection;
    }
}
