/*
 * State for the equip-card step, showing the equip-card fragment and moving on to TUTORIAL_FINISH.
 */
package com.drabenex.preguntados.ui.gacha.tutorial.machine.states;

import android.content.Context;

import com.drabenex.preguntados.ui.gacha.tutorial.machine.MachineRoomStep;
import com.drabenex.preguntados.ui.gacha.tutorial.machine.fragments.MachineRoomTutorialEquipCard;
import com.drabenex.preguntados.ui.tutorial.holetutorial.HolesTutorialFragment;

public class TutorialEquipCardState extends MachineRoomTutorialState {

    public TutorialEquipCardState(Context initialContext) {
        super(initialContext, MachineRoomStep.EQUIP_CARD);
    }

    @Override
    public HolesTutorialFragment<?> getNewFragment() {
        return MachineRoomTutorialEquipCard.getNewFragment();
    }

    @Override
    public boolean isReadyToShow() {
        // Same condition as the use-card step: slot index 2 must exist and be empty, and the last
        // machine card must be new.
        return isCardSlotEmpty(2) && isLastMachineCardNew();
    }

    @Override
    public MachineRoomStep getNextStep() {
        return MachineRoomStep.TUTORIAL_FINISH;
    }


}
