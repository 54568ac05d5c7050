package com.drabenex.preguntados.utils.timer;

/**
 * Follows a countdown: each tick with the time left, its end, and its reset when what it counts
 * changed before the end.
 */
public interface TimerListener {

    void onTick(long value);

    void onFinish();

    void onReset();
}
