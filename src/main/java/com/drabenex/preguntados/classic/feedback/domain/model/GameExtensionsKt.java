/*
 * Decides whether a game qualifies for feedback. It must be the user's turn, and either the game
 * is active with a P1 or P2 waiting-turn sub-status, or player two is waiting for the first turn
 * with approval pending.
 */
package com.drabenex.preguntados.classic.feedback.domain.model;

import com.drabenex.preguntados.datasource.dto.GameDTO;
import com.drabenex.preguntados.datasource.dto.enums.GameSubStatus;

public final class GameExtensionsKt {

    private static final boolean isPendingFirstTurn(GameDTO gameDTO) {
        return GameSubStatus.P2_WAITING_FIRST_TURN == gameDTO.getSubStatus() && gameDTO.isPendingApproval();
    }

    private static final boolean isWaitingForTurn(GameDTO gameDTO) {
        return gameDTO.isActive() && (GameSubStatus.P1_WAITING_TURN == gameDTO.getSubStatus() || GameSubStatus.P2_WAITING_TURN == gameDTO.getSubStatus());
    }

    public static final boolean isReadyForFeedback(GameDTO gameDTO) {
        return gameDTO.isMyTurn() && (isWaitingForTurn(gameDTO) || isPendingFirstTurn(gameDTO));
    }
}
