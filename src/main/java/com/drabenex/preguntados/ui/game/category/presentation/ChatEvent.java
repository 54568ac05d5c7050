/*
 * Navigation event carrying the current game, raised when the chat button is clicked; the game
 * must not be null.
 */
package com.drabenex.preguntados.ui.game.category.presentation;

import com.drabenex.preguntados.datasource.dto.GameDTO;

import kotlin.jvm.internal.Intrinsics;

public final class ChatEvent extends NavigationEvent {
    private final GameDTO gameDTO;

    public ChatEvent(GameDTO gameDTO) {
        super(null);
        Intrinsics.checkParameterIsNotNull(gameDTO, "gameDTO");
        this.gameDTO = gameDTO;
    }

    public final GameDTO getGameDTO() {
        return this.gameDTO;
    }
}
