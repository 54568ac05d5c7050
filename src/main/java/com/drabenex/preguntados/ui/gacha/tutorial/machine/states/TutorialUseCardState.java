/*
 * State for the use-card step, which shows the card-ready-to-use fragment and hands over to the
 * equip-card step.
 */
package com.drabenex.preguntados.ui.gacha.tutorial.machine.states;

import android.content.Context;

import com.drabenex.preguntados.ui.gacha.tutorial.machine.MachineRoomStep;
import com.drabenex.preguntados.ui.gacha.tutorial.machine.fragments.MachineRoomTutorialCardReadyToUse;
import com.drabenex.preguntados.ui.tutorial.holetutorial.HolesTutorialFragment;

public class TutorialUseCardState extends MachineRoomTutorialState {

    public TutorialUseCardState(Context initialContext) {
        super(initialContext, MachineRoomStep.USE_CARD);
    }

    @Override
    public HolesTutorialFragment<?> getNewFragment() {
        return MachineRoomTutorialCardReadyToUse.getNewFragment();
    }

    @Override
    public boolean isReadyToShow() {
        //last machine card should be new and the card slot should be empty
        return isCardSlotEmpty(2) && isLastMachineCardNew();
    }

    @Override
    public MachineRoomStep getNextStep() {
        // Leads to EQUIP_CARD, which checks the same condition in its isReadyToShow.
        return MachineRoomStep.EQUIP_CARD;
    }

}
