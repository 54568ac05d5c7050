/*
 * Supplies the factory's lazy holder with a FindOpponentsAction built on the factory's shared
 * opponents service.
 */
package com.drabenex.preguntados.classic.newgame.factory;

import com.drabenex.preguntados.classic.newgame.core.action.FindOpponentsAction;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

// Lazily creates the find opponents action.
final class NewGameFactory$FindOpponentsActionInitializer extends Lambda<FindOpponentsAction> implements Function0<FindOpponentsAction> {
    /**
     * One stateless instance is handed to the lazy delegate.
     */
    public static final NewGameFactory$FindOpponentsActionInitializer INSTANCE = new NewGameFactory$FindOpponentsActionInitializer();

    NewGameFactory$FindOpponentsActionInitializer() {
        // The zero is the function's arity, matching Function0.
        super(0);
    }

    @Override
    public final FindOpponentsAction invoke() {
        // Going through the factory getter reuses the single lazily created service instead of
        // building a second one.
        return new FindOpponentsAction(NewGameFactory.INSTANCE.getOpponentsService());
    }
}
