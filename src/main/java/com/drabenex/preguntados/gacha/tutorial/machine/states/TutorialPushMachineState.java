/*
 * Defines PUSH_MACHINE, the tutorial's first step. It shows the machine-room fragment and is ready
 * once the player has at least one gem, then moves on to USE_CARD.
 */
package com.drabenex.preguntados.gacha.tutorial.machine.states;

import android.content.Context;

import com.drabenex.preguntados.gacha.tutorial.machine.MachineRoomStep;
import com.drabenex.preguntados.gacha.tutorial.machine.fragments.GachaTutorialMachineRoomFragment;
import com.drabenex.preguntados.ui.tutorial.holetutorial.HolesTutorialFragment;

public class TutorialPushMachineState extends MachineRoomTutorialState {

    public TutorialPushMachineState(Context context) {
        super(context, MachineRoomStep.PUSH_MACHINE);
    }

    @Override
    public HolesTutorialFragment<?> getNewFragment() {
        return new GachaTutorialMachineRoomFragment();
    }

    @Override
    public boolean isReadyToShow() {
        // Because hasEnoughGems uses >=, a balance of exactly 1 gem is enough, while 0 gems blocks
        // this step.
        return hasEnoughGems(1);
    }

    @Override
    public MachineRoomStep getNextStep() {
        return MachineRoomStep.USE_CARD;
    }

}
