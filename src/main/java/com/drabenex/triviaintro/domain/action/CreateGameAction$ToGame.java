/*
 * Function that wraps a question list in a new Game, the last map step before the game is saved.
 */
package com.drabenex.triviaintro.domain.action;

import com.drabenex.triviaintro.domain.model.Game;
import com.drabenex.triviaintro.domain.model.Question;

import java.util.List;

import io.reactivex.functions.Function;

import kotlin.jvm.internal.Intrinsics;

final class CreateGameAction$ToGame<T, R> implements Function {
    public static final CreateGameAction$ToGame INSTANCE = new CreateGameAction$ToGame();

    /**
     * Game stores the list reference it is given, so the game holds exactly the list this step
     * receives.
     */
    public final Game apply(List<Question> it) {
        Intrinsics.checkParameterIsNotNull(it, "it");
        return new Game(it);
    }

    @Override
    public Object apply(Object o) {
        return apply((List) o);
    }
}
