package com.drabenex.preguntados.ranking.v2;

import com.drabenex.preguntados.ranking.v2.infrastructure.service.PointsViewConnection;

import j.a.l0.a;

/**
 * Connects the points view built for this updateEvents call. A new PointsViewConnection is created
 * per call.
 */
final class ConnectPointsViewAction implements a {
    final PointsViewConnection pointsViewConnection;

    ConnectPointsViewAction(PointsViewConnection pointsViewConnection) {
        this.pointsViewConnection = pointsViewConnection;
    }

    @Override // j.a.l0.a
    public final void run() {
        this.pointsViewConnection.connect();
    }
}
