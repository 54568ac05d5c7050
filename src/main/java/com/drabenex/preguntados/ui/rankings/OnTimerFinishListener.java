package com.drabenex.preguntados.ui.rankings;

/**
 * Told when a rankings countdown reaches zero.
 */
public interface OnTimerFinishListener {

    void onTimerFinish();
}
