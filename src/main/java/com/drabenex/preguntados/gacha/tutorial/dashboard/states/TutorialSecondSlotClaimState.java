/*
 * Tutorial state for claiming the second card slot. It shows GachaTutorialSecondSlotClaimFragment
 * once slot index 1 is equipped with no time left, and it always leads to SLOT_2_CLAIMED.
 */
package com.drabenex.preguntados.gacha.tutorial.dashboard.states;

import android.content.Context;

import com.drabenex.preguntados.gacha.tutorial.dashboard.DashboardGachaStep;
import com.drabenex.preguntados.gacha.tutorial.dashboard.fragments.GachaTutorialSecondSlotClaimFragment;
import com.drabenex.preguntados.ui.tutorial.holetutorial.HolesTutorialFragment;

public class TutorialSecondSlotClaimState extends DashboardGachaTutorialState {

    public TutorialSecondSlotClaimState(final Context context) {
        super(context, DashboardGachaStep.SLOT_2_READY_TO_CLAIM);
    }

    @Override
    public HolesTutorialFragment<?> getNewFragment() {
        return GachaTutorialSecondSlotClaimFragment.getNewFragment();
    }

    @Override
    public boolean isReadyToShow() {
        // Index 1 is the second slot; this is false when there are fewer than two slots.
        return isSlotReadyToClaim(1);
    }

    @Override
    public DashboardGachaStep getNextStep() {
        return DashboardGachaStep.SLOT_2_CLAIMED;
    }
}
