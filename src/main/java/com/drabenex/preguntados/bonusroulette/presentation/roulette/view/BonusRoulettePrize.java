package com.drabenex.preguntados.bonusroulette.presentation.roulette.view;

import com.drabenex.preguntados.bonusroulette.common.core.domain.GameBonus;
import com.drabenex.preguntados.bonusroulette.common.presentation.roulette.view.GameBonusViewModel;

import java.util.List;

/**
 * A prize of the older roulette view: the common GameBonusViewModel, read as a style key (the bonus
 * type), a style variant (its size among the rewards of that type) and a value (its amount).
 */
public class BonusRoulettePrize extends GameBonusViewModel {

    public BonusRoulettePrize(GameBonus gameBonus, List<GameBonus> rewards) {
        super(gameBonus, rewards);
    }

    public String getStyleKey() {
        return getGameBonusType();
    }

    @GameBonusSize
    public int getStyleVariant() {
        return getGameBonusSize();
    }

    public int getValue() {
        return getGameBonusAmount();
    }
}
