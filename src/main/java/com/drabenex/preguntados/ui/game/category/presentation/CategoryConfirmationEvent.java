/*
 * Navigation event that carries the GameDTO for a confirmed category and rejects a null DTO at
 * construction.
 */
package com.drabenex.preguntados.ui.game.category.presentation;

import com.drabenex.preguntados.datasource.dto.GameDTO;

import kotlin.jvm.internal.Intrinsics;

public final class CategoryConfirmationEvent extends NavigationEvent {

    private final GameDTO gameDto;

    public CategoryConfirmationEvent(GameDTO gameDto) {
        // Uses the base class's marker constructor with null, because its no-argument constructor
        // is private.
        super(null);
        Intrinsics.checkParameterIsNotNull(gameDto, "gameDto");
        this.gameDto = gameDto;
    }

    public final GameDTO getGameDto() {
        return gameDto;
    }
}
