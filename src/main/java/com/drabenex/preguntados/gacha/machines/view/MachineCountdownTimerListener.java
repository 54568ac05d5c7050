/*
 * Receives three countdown notifications: time out, discount ready and critical time.
 */
package com.drabenex.preguntados.gacha.machines.view;

public interface MachineCountdownTimerListener {

    void onTimeOut();

    void onDiscountReady();

    void onCriticalTime();

}
