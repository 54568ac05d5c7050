package com.drabenex.triviaintro.domain.action;

import com.drabenex.triviaintro.domain.model.Game;
import com.drabenex.triviaintro.domain.model.Question;

import java.util.List;

import k.a.l0.Function;

import m.f0.d.Intrinsics;

final class CreateGameAction$ToGame<T, R> implements Function {
    public static final CreateGameAction$ToGame INSTANCE = new CreateGameAction$ToGame();

    /**
     * Wraps the filtered list in a Game without copying it, so the Game holds that exact list.
     */
    public final Game apply(List<Question> it) {
        Intrinsics.c(it, "it");
        return new Game(it);
    }

    @Override
    public Object apply(Object o) {
        return apply((List) o);
    }
}
