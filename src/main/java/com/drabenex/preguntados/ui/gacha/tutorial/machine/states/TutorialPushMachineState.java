/*
 * First state of the machine room tutorial, showing the machine room fragment and then leading to
 * the use-card step.
 */
package com.drabenex.preguntados.ui.gacha.tutorial.machine.states;

import android.content.Context;

import com.drabenex.preguntados.ui.gacha.tutorial.machine.MachineRoomStep;
import com.drabenex.preguntados.gacha.tutorial.machine.fragments.GachaTutorialMachineRoomFragment;
import com.drabenex.preguntados.ui.tutorial.holetutorial.HolesTutorialFragment;

public class TutorialPushMachineState extends MachineRoomTutorialState {

    public TutorialPushMachineState(Context initialContext) {
        super(initialContext, MachineRoomStep.PUSH_MACHINE);
    }

    @Override
    public HolesTutorialFragment<?> getNewFragment() {
        // Unlike the other steps, builds the fragment directly with its constructor.
        return new GachaTutorialMachineRoomFragment();
    }

    @Override
    public boolean isReadyToShow() {
        //if there are not enough gems , skip this part
        return hasEnoughGems(1);
    }

    @Override
    public MachineRoomStep getNextStep() {
        return MachineRoomStep.USE_CARD;
    }
}
