/*
 * Holds one bonus roulette: its bonuses, its Type, whether boosting is allowed and its Skin.
 * CanBoostBonus reads the boost flag. Serialization succeeds only if the list and its GameBonus
 * elements are serializable too.
 */
package com.drabenex.preguntados.bonusroulette.v2.core.domain;

import com.drabenex.preguntados.bonusroulette.common.core.domain.GameBonus;

import java.io.Serializable;
import java.util.List;

public class BonusRoulette implements Serializable {

    private final List<GameBonus> gameBonuses;
    private final Type type;
    private final boolean boostAvailable;
    private final Skin skin;

    public BonusRoulette(List<? extends GameBonus> gameBonuses,
                         Type type,
                         boolean boostAvailable,
                         Skin skin) {
        // The unchecked cast only narrows the wildcard. The caller's list is kept by reference
        // without a copy, so later changes to it show through getGameBonuses.
        this.gameBonuses = (List<GameBonus>) gameBonuses;
        this.type = type;
        this.boostAvailable = boostAvailable;
        this.skin = skin;
    }

    public final boolean getBoostAvailable() {
        return boostAvailable;
    }

    public final List<GameBonus> getGameBonuses() {
        return gameBonuses;
    }

    public final Skin getSkin() {
        return skin;
    }

    public final Type getType() {
        return type;
    }

    public enum Skin {
        ORIGINAL
    }

    public enum Type {
        FREE,
        VIDEO
    }
}
