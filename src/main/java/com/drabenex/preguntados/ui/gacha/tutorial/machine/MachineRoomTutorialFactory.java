/*
 * Maps each machine room step to its tutorial state, building the push-machine, use-card and
 * equip-card states with the given context.
 */
package com.drabenex.preguntados.ui.gacha.tutorial.machine;

import android.content.Context;

import com.drabenex.preguntados.ui.gacha.tutorial.machine.states.MachineRoomTutorialState;
import com.drabenex.preguntados.ui.gacha.tutorial.machine.states.TutorialEquipCardState;
import com.drabenex.preguntados.ui.gacha.tutorial.machine.states.TutorialPushMachineState;
import com.drabenex.preguntados.ui.gacha.tutorial.machine.states.TutorialUseCardState;
import com.drabenex.preguntados.ui.tutorial.holetutorial.IStateFactory;
import com.drabenex.preguntados.ui.tutorial.holetutorial.TutorialState;

public class MachineRoomTutorialFactory implements IStateFactory<MachineRoomStep> {


    @Override
    public TutorialState<MachineRoomStep> createState(Context context, MachineRoomStep machineRoomStep) {
        // Stays null for SKIP_TUTORIAL and TUTORIAL_FINISH, which have no case, so those steps
        // yield null rather than a state.
        MachineRoomTutorialState state = null;
        // A null step makes this switch throw a NullPointerException.
        switch (machineRoomStep) {
            case PUSH_MACHINE:
                state = new TutorialPushMachineState(context);
                break;
            case USE_CARD:
                state = new TutorialUseCardState(context);
                break;
            case EQUIP_CARD:
                state = new TutorialEquipCardState(context);
                break;
        }
        return state;
    }
}
