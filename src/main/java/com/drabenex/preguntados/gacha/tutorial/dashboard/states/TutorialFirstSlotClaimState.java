/*
 * Tutorial state for claiming the first card slot. It shows GachaTutorialFirstSlotClaimFragment
 * once slot index 0 is equipped with no time left, and then moves on to the get-more-cards step.
 */
package com.drabenex.preguntados.gacha.tutorial.dashboard.states;

import android.content.Context;

import com.drabenex.preguntados.gacha.tutorial.dashboard.DashboardGachaStep;
import com.drabenex.preguntados.gacha.tutorial.dashboard.fragments.GachaTutorialFirstSlotClaimFragment;
import com.drabenex.preguntados.ui.tutorial.holetutorial.HolesTutorialFragment;

public class TutorialFirstSlotClaimState extends DashboardGachaTutorialState {

    public TutorialFirstSlotClaimState(final Context context) {
        super(context, DashboardGachaStep.SLOT_1_READY_TO_CLAIM);
    }

    @Override
    public HolesTutorialFragment<?> getNewFragment() {
        return GachaTutorialFirstSlotClaimFragment.getNewFragment();
    }

    @Override
    public boolean isReadyToShow() {
        // Index 0 is the first slot; this is false when the slot list is empty.
        return isSlotReadyToClaim(0);
    }

    @Override
    public DashboardGachaStep getNextStep() {
        return DashboardGachaStep.GET_MORE_CARDS;
    }
}
