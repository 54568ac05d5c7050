/*
 * LiveData observer that turns each roulette event into a call on the fragment's wheel view; any
 * other event type is ignored.
 */
package com.drabenex.preguntados.roulette.presentation;

import androidx.lifecycle.Observer;

import com.drabenex.preguntados.R;
import com.drabenex.preguntados.bonusroulette.v2.presentation.roulette.BonusRouletteView;
import com.drabenex.preguntados.roulette.presentation.model.RouletteEvent;
import com.drabenex.preguntados.roulette.presentation.model.ShowBonus;
import com.drabenex.preguntados.roulette.presentation.model.StartSpinning;

/**
 * Spins the wheel while the bonus is collected, then stops it on the won bonus and shows the reward popup.
 */
final class RouletteEventObserver<T> implements Observer<RouletteEvent> {
    private final RouletteFragment fragment;

    RouletteEventObserver(RouletteFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(RouletteEvent event) {
        // The wheel view is looked up again on each event; when the lookup returns null the event
        // is dropped.
        BonusRouletteView rouletteView = (BonusRouletteView) fragment._$_findCachedViewById(R.id.roulette);
        if (rouletteView == null) {
            return;
        }
        if (event instanceof StartSpinning) {
            rouletteView.startNonStopSpin();
        } else if (event instanceof ShowBonus) {
            ShowBonus showBonus = (ShowBonus) event;
            // The popup is shown from the stop callback, so it appears only after the wheel has
            // stopped; the lambda captures showBonus, which is effectively final.
            rouletteView.stopInSection(showBonus.getBonus().getId(),
                    () -> fragment.showRewardPopup(showBonus.getBonus(), showBonus.getRelativeIndex()));
        }
    }
}
