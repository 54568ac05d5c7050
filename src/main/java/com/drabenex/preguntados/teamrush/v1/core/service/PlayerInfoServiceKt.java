/*
 * Static helper that wraps the numeric id from a PlayerInfoService into a PlayerId value object.
 */
package com.drabenex.preguntados.teamrush.v1.core.service;

import com.drabenex.preguntados.teamrush.v1.core.domain.PlayerId;

public final class PlayerInfoServiceKt {

    public static final PlayerId playerId(PlayerInfoService playerInfoService) {
        return new PlayerId(playerInfoService.getPlayerId());
    }
}
