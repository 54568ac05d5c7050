package com.drabenex.preguntados.teamrush.v1.infrastructure;

import com.drabenex.preguntados.teamrush.v1.core.domain.PlayerId;

import g.g0.d.m;

public final class SessionConfigurationKt {

    public static final PlayerId playerId(SessionConfiguration sessionConfiguration) {
        m.b(sessionConfiguration, "$this$playerId");
        // Builds a new PlayerId from the configuration's raw player id on each call.
        return new PlayerId(sessionConfiguration.getPlayerId());
    }
}
