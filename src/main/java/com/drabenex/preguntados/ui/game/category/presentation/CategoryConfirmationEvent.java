package com.drabenex.preguntados.ui.game.category.presentation;

import com.drabenex.preguntados.datasource.dto.GameDTO;

import m.f0.d.m_2;

/**
 * Navigation event carrying the game chosen for category confirmation.
 */
public final class CategoryConfirmationEvent extends NavigationEvent {

    private final GameDTO gameDto;

    public CategoryConfirmationEvent(GameDTO gameDto) {
        // The base constructor ignores its marker argument, so null is passed.
        super(null);
        m_2.c(gameDto, "gameDto");
        this.gameDto = gameDto;
    }

    public final GameDTO getGameDto() {
        return gameDto;
    }
}
