/*
 * Defines the USE_CARD step, which shows the card-ready-to-use fragment and leads to EQUIP_CARD.
 * It is ready when slot index 2 exists and is empty and the last machine card is marked new.
 */
package com.drabenex.preguntados.gacha.tutorial.machine.states;

import android.content.Context;

import com.drabenex.preguntados.gacha.tutorial.machine.MachineRoomStep;
import com.drabenex.preguntados.gacha.tutorial.machine.fragments.MachineRoomTutorialCardReadyToUse;
import com.drabenex.preguntados.ui.tutorial.holetutorial.HolesTutorialFragment;

public class TutorialUseCardState extends MachineRoomTutorialState {

    public TutorialUseCardState(Context context) {
        super(context, MachineRoomStep.USE_CARD);
    }

    @Override
    public HolesTutorialFragment<?> getNewFragment() {
        return MachineRoomTutorialCardReadyToUse.getNewFragment();
    }

    @Override
    public boolean isReadyToShow() {
        // If no card has been drawn, or slot index 2 is missing or occupied, the step is not
        // ready.
        return isSlotEmpty(2) && isLastMachineCardNew();
    }

    @Override
    public MachineRoomStep getNextStep() {
        return MachineRoomStep.EQUIP_CARD;
    }
}
