/*
 * Holds the full set of bonuses shown on the roulette. The constructor rejects a null list and any
 * list whose size is not exactly seven.
 */
package com.drabenex.preguntados.bonusroulette.common.core.domain;

import com.drabenex.preguntados.model.validation.Preconditions;

import java.util.List;

public class GameBonusSettings {

    private static final int MAX_GAME_BONUSES_ALLOWED = 7;

    /**
     * Holds the caller's list itself, so later changes to that list show through the getter.
     */
    private List<GameBonus> gameBonuses;

    public GameBonusSettings(List<GameBonus> gameBonuses) {
        Preconditions.checkNotNull(gameBonuses);
        Preconditions.checkArgument(gameBonuses.size() == MAX_GAME_BONUSES_ALLOWED);

        this.gameBonuses = gameBonuses;
    }

    public List<GameBonus> getGameBonuses() {
        return gameBonuses;
    }
}
