/*
 * Converts a session configuration's raw player id into the domain PlayerId value.
 */
package com.drabenex.preguntados.teamrush.v1.infrastructure;

import com.drabenex.preguntados.teamrush.v1.core.domain.PlayerId;

import kotlin.jvm.internal.Intrinsics;

public final class SessionConfigurationKt {

    public static final PlayerId playerId(SessionConfiguration sessionConfiguration) {
        // Fails at once on a null receiver, before any field is read.
        Intrinsics.checkParameterIsNotNull(sessionConfiguration, "$this$playerId");
        return new PlayerId(sessionConfiguration.getPlayerId());
    }
}
