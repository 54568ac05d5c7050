package com.drabenex.preguntados.bonusroulette.presentation.roulette.view;

import android.content.Context;

import com.drabenex.preguntados.bonusroulette.common.presentation.roulette.view.GameBonusResourceMapper;

/**
 * The older roulette view's names for the common GameBonusResourceMapper: a slot's text colour and a
 * prize's image and image width by its style key (bonus type) and variant (size).
 */
public class PrizeStyleProvider extends GameBonusResourceMapper {

    public PrizeStyleProvider(Context context) {
        super(context);
    }

    public int colorForSlot(int slot) {
        return getTextColorForSection(slot);
    }

    public float widthPercentFor(String styleKey, int styleVariant) {
        return getGameBonusImageWidthPercent(styleKey, styleVariant);
    }

    public int resourceFor(String styleKey, int styleVariant) {
        return getGameBonusRouletteResource(styleKey, styleVariant);
    }
}
