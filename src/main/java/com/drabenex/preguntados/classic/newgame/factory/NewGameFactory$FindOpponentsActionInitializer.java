package com.drabenex.preguntados.classic.newgame.factory;

import com.drabenex.preguntados.classic.newgame.core.action.FindOpponentsAction;

import g.f0.c.a_2;
import g.f0.d.n;

// Lazily creates the find opponents action.
final class NewGameFactory$FindOpponentsActionInitializer extends n<FindOpponentsAction> implements a_2<FindOpponentsAction> {
    public static final NewGameFactory$FindOpponentsActionInitializer INSTANCE = new NewGameFactory$FindOpponentsActionInitializer();

    NewGameFactory$FindOpponentsActionInitializer() {
        super(0);
    }

    @Override
    public final FindOpponentsAction invoke() {
        // Reaches the service through NewGameFactory.INSTANCE, which requires the factory's class
        // initialization to have finished.
        return new FindOpponentsAction(NewGameFactory.INSTANCE.getOpponentsService());
    }
}
