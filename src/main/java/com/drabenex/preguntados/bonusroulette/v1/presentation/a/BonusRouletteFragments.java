package com.drabenex.preguntados.bonusroulette.v1.presentation.a;

import androidx.fragment.app.Fragment;

import com.drabenex.preguntados.bonusroulette.presentation.roulette.factory.BonusRoulettePresenterFactory;

/**
 * v1's roulette fragment for a game: the older bonus roulette's.
 */
public class BonusRouletteFragments {

    public static Fragment newInstance(long gameId) {
        return BonusRoulettePresenterFactory.createFragment(gameId);
    }
}
