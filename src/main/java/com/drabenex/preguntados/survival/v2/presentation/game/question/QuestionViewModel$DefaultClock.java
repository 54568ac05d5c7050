package com.drabenex.preguntados.survival.v2.presentation.game.question;

import com.drabenex.preguntados.survival.v2.core.domain.Clock;

import org.joda.time.DateTime;

/**
 * Device time, used when the server clock from the game config is not available.
 */
public final class QuestionViewModel$DefaultClock implements Clock {
    QuestionViewModel$DefaultClock() {
    }

    @Override
    public DateTime now() {
        DateTime now = DateTime.now();
        return now;
    }
}
