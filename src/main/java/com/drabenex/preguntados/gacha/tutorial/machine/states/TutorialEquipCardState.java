/*
 * Defines the EQUIP_CARD step, which shows the equip-card fragment and hands over to
 * TUTORIAL_FINISH. It is ready only when slot index 2 is empty and the last machine card is new.
 */
package com.drabenex.preguntados.gacha.tutorial.machine.states;

import android.content.Context;

import com.drabenex.preguntados.gacha.tutorial.machine.MachineRoomStep;
import com.drabenex.preguntados.gacha.tutorial.machine.fragments.MachineRoomTutorialEquipCard;
import com.drabenex.preguntados.ui.tutorial.holetutorial.HolesTutorialFragment;

public class TutorialEquipCardState extends MachineRoomTutorialState{

    public TutorialEquipCardState(Context context) {
        super(context, MachineRoomStep.EQUIP_CARD);
    }

    @Override
    public HolesTutorialFragment<?> getNewFragment() {
        return MachineRoomTutorialEquipCard.getNewFragment();
    }

    @Override
    public boolean isReadyToShow() {
        // This is the same condition as USE_CARD, so a card that is no longer new, or a filled
        // slot 2, keeps this step from showing.
        return isSlotEmpty(2) && isLastMachineCardNew();
    }

    @Override
    public MachineRoomStep getNextStep() {
        return MachineRoomStep.TUTORIAL_FINISH;
    }
}
