/*
 * Tutorial state for the step after the second slot is claimed. It shows
 * GachaTutorialSecondSlotClaimedFragment while that slot is counting down, then moves to the
 * first-slot claim step or to the get-more-cards step.
 */
package com.drabenex.preguntados.gacha.tutorial.dashboard.states;

import android.content.Context;

import com.drabenex.preguntados.gacha.tutorial.dashboard.DashboardGachaStep;
import com.drabenex.preguntados.gacha.tutorial.dashboard.fragments.GachaTutorialSecondSlotClaimedFragment;
import com.drabenex.preguntados.ui.tutorial.holetutorial.HolesTutorialFragment;

public class TutorialSecondSlotClaimedState extends DashboardGachaTutorialState {

    public TutorialSecondSlotClaimedState(final Context context) {
        super(context, DashboardGachaStep.SLOT_2_CLAIMED);
    }

    @Override
    public HolesTutorialFragment<?> getNewFragment() {
        return GachaTutorialSecondSlotClaimedFragment.getNewFragment();
    }

    @Override
    public boolean isReadyToShow() {
        // Ready only while index 1 is equipped and still has time left, which is the wait that its
        // fragment's reward-time text describes.
        return isSlotInProgress(1);
    }

    @Override
    public DashboardGachaStep getNextStep() {
        DashboardGachaStep nextStep = DashboardGachaStep.GET_MORE_CARDS;
        // The first slot is offered next only if it is ready to claim when this is called;
        // otherwise the tutorial moves to GET_MORE_CARDS.
        if (isSlotReadyToClaim(0)) {
            nextStep = DashboardGachaStep.SLOT_1_READY_TO_CLAIM;
        }
        return nextStep;
    }
}
