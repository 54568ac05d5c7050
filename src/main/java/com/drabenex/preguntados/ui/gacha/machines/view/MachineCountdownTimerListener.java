/*
 * Callbacks for a countdown reaching time-out, critical time and the end of the discount window.
 */
package com.drabenex.preguntados.ui.gacha.machines.view;

public interface MachineCountdownTimerListener {

    void onTimeOut();

    void onCriticalTime();

    void onDiscountReady();
}
