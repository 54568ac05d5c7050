/*
 * Callback given the milliseconds left on each countdown tick.
 */
package com.drabenex.preguntados.ui.game.duelmode.adapter;

public interface ICountDownTickListener {
    void onTimerTick(long millis);
}
