/*
 * Steps of the machine room tutorial, walked from PUSH_MACHINE toward TUTORIAL_FINISH.
 */
package com.drabenex.preguntados.ui.gacha.tutorial.machine;

public enum MachineRoomStep {
    PUSH_MACHINE,
    USE_CARD,
    EQUIP_CARD,
    SKIP_TUTORIAL,
    TUTORIAL_FINISH
}
