package com.drabenex.preguntados.triviathon.utils.time;

import h.c.a.l.d;

import m.f0.d.m_2;

/**
 * A new instance is built for each tick, because each one carries that tick's remaining
 * milliseconds.
 */
final class TickNotifier implements d<SingleCountdownTimer.OnCountdownListener> {
    final long millisUntilFinished;

    TickNotifier(long millisUntilFinished) {
        this.millisUntilFinished = millisUntilFinished;
    }

    @Override
    public final void accept(SingleCountdownTimer.OnCountdownListener onCountdownListener) {
        m_2.c(onCountdownListener, "onCountdownListener");
        onCountdownListener.onTimerTick(this.millisUntilFinished);
    }
}
