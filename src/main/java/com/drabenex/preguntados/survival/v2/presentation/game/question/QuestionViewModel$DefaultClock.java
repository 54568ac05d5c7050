/*
 * Local Clock that reads the current time through Time.now. The view model falls back to it when
 * the game config yields no server clock.
 */
package com.drabenex.preguntados.survival.v2.presentation.game.question;

import com.drabenex.preguntados.survival.v2.core.domain.Clock;

import com.drabenex.preguntados.time.Time;

public final class QuestionViewModel$DefaultClock implements Clock {
    QuestionViewModel$DefaultClock() {
    }

    @Override
    public Time now() {
        return Time.Companion.now();
    }
}
