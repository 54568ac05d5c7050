/*
 * Last content step of the dashboard gacha tutorial. It shows GachaTutorialGetMoreFragment with no
 * slot condition and then moves to TUTORIAL_FINISH.
 */
package com.drabenex.preguntados.gacha.tutorial.dashboard.states;

import android.content.Context;

import com.drabenex.preguntados.gacha.tutorial.dashboard.DashboardGachaStep;
import com.drabenex.preguntados.gacha.tutorial.dashboard.fragments.GachaTutorialGetMoreFragment;
import com.drabenex.preguntados.ui.tutorial.holetutorial.HolesTutorialFragment;

public class TutorialGetMoreCardsState extends DashboardGachaTutorialState {

    public TutorialGetMoreCardsState(final Context context) {
        super(context, DashboardGachaStep.GET_MORE_CARDS);
    }

    @Override
    public HolesTutorialFragment<?> getNewFragment() {
        return GachaTutorialGetMoreFragment.getNewFragment();
    }

    @Override
    public boolean isReadyToShow() {
        // There is no slot or gem check, so this step can show as soon as it is reached from the
        // not-started step or either claim step.
        return true;
    }

    @Override
    public DashboardGachaStep getNextStep() {
        return DashboardGachaStep.TUTORIAL_FINISH;
    }
}
