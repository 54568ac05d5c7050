package com.drabenex.preguntados.utils.timer;

/**
 * Follows a countdown: each tick with the time left, its end, and its reset when what it counts
 * changed before the end. Single mode's mission widget (missions v1) follows it under its own
 * names (onCountdownTick and updateTimer on a tick, onMissionExpired at the end); each listener
 * overrides the form it was written for.
 */
public interface TimerListener {

    default void onTick(long value) {
        onCountdownTick();
        updateTimer(value);
    }

    default void onFinish() {
        onMissionExpired();
    }

    default void onReset() {
    }

    default void onCountdownTick() {
    }

    default void updateTimer(long timeLeft) {
    }

    default void onMissionExpired() {
    }
}
