/*
 * Lists the steps of the dashboard gacha tutorial, from not started through the claim steps to the
 * finished and skipped end states.
 */
package com.drabenex.preguntados.gacha.tutorial.dashboard;

public enum DashboardGachaStep {
    TUTORIAL_NOT_STARTED,
    SLOT_2_READY_TO_CLAIM,
    SLOT_2_CLAIMED,
    SLOT_1_READY_TO_CLAIM,
    GET_MORE_CARDS,
    TUTORIAL_FINISH,
    TUTORIAL_SKIPED
}
