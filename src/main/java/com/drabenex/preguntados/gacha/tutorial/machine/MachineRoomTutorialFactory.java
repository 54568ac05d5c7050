/*
 * Builds a new tutorial state from the context for each machine room step that has one. Push
 * machine, use card and equip card each get their own state class. The skip and finish steps get
 * no state, so callers must handle a null result.
 */
package com.drabenex.preguntados.gacha.tutorial.machine;

import android.content.Context;

import com.drabenex.preguntados.gacha.tutorial.machine.states.MachineRoomTutorialState;
import com.drabenex.preguntados.gacha.tutorial.machine.states.TutorialEquipCardState;
import com.drabenex.preguntados.gacha.tutorial.machine.states.TutorialPushMachineState;
import com.drabenex.preguntados.gacha.tutorial.machine.states.TutorialUseCardState;
import com.drabenex.preguntados.ui.tutorial.holetutorial.IStateFactory;
import com.drabenex.preguntados.ui.tutorial.holetutorial.TutorialState;

public class MachineRoomTutorialFactory implements IStateFactory<MachineRoomStep> {

    @Override
    public TutorialState<MachineRoomStep> createState(Context context, MachineRoomStep step) {
        MachineRoomTutorialState state = null;

        // The switch has no default, so SKIP_TUTORIAL and TUTORIAL_FINISH keep the initial null. A
        // null step throws NullPointerException here.
        switch (step) {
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
