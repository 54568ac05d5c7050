/*
 * Lists the machine room tutorial's five steps, and getAllSteps builds a new array of them, in
 * declaration order, on each call.
 */
package com.drabenex.preguntados.gacha.tutorial.machine;

public enum MachineRoomStep {

    PUSH_MACHINE, USE_CARD, EQUIP_CARD, SKIP_TUTORIAL, TUTORIAL_FINISH;

    public static MachineRoomStep[] getAllSteps() {
        return new MachineRoomStep[]{PUSH_MACHINE, USE_CARD, EQUIP_CARD, SKIP_TUTORIAL, TUTORIAL_FINISH};
    }
}
