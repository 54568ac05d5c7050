/*
 * Stateless mapper that extracts the server clock from a GameConfig. The view model uses its
 * shared INSTANCE when resolving its clock, and an empty config falls back to the local clock
 * instead.
 */
package com.drabenex.preguntados.survival.v2.presentation.game.question;

import com.drabenex.preguntados.survival.v2.core.domain.Clock;
import com.drabenex.preguntados.survival.v2.core.domain.GameConfig;

import io.reactivex.rxjava3.functions.Function;

final class QuestionViewModel$ServerClockMapper<T, R> implements Function {
    /**
     * One shared instance is enough because the mapper holds no state.
     */
    public static final QuestionViewModel$ServerClockMapper INSTANCE = new QuestionViewModel$ServerClockMapper<>();

    QuestionViewModel$ServerClockMapper() {
    }

    public final Clock apply(GameConfig gameConfig) {
        return gameConfig.getServerClock();
    }

    @Override
    public Object apply(Object o) {
        return apply((GameConfig) o);
    }
}
