/*
 * Observer that binds each found roulette to the fragment's wheel: the bonus list goes through the
 * fragment's reward mapper and is bound with resources for the ORIGINAL skin.
 */
package com.drabenex.preguntados.roulette.presentation;

import androidx.lifecycle.Observer;

import com.drabenex.preguntados.R;
import com.drabenex.preguntados.bonusroulette.v2.core.domain.BonusRoulette;
import com.drabenex.preguntados.bonusroulette.v2.presentation.roulette.BonusRouletteView;
import com.drabenex.preguntados.bonusroulette.v2.presentation.roulette.resource.RouletteResourcesProvider;
import com.drabenex.preguntados.roulette.domain.model.Roulette;

/**
 * Lays the found roulette's bonuses out on the wheel.
 */
final class RouletteObserver<T> implements Observer<Roulette> {
    private final RouletteFragment fragment;

    RouletteObserver(RouletteFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(Roulette roulette) {
        BonusRouletteView rouletteView = (BonusRouletteView) fragment._$_findCachedViewById(R.id.roulette);
        // A null roulette or a missing wheel view drops the update, and the wheel is left as it
        // is.
        if (roulette == null || rouletteView == null) {
            return;
        }
        // The resources provider is created anew on every update, each time for the ORIGINAL skin,
        // whatever the roulette holds.
        rouletteView.bindRewards(fragment.rouletteRewardMapper.map(roulette.getBonusList()),
                RouletteResourcesProvider.create(BonusRoulette.Skin.ORIGINAL));
    }
}
