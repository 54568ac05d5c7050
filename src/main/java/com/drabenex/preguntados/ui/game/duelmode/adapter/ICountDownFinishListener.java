/*
 * Callback with no arguments, run when a header countdown finishes.
 */
package com.drabenex.preguntados.ui.game.duelmode.adapter;

public interface ICountDownFinishListener {
    void onTimerFinish();
}
