/*
 * Supplies the factory's lazy holder with a new, empty in-memory opponents repository.
 */
package com.drabenex.preguntados.classic.newgame.factory;

import com.drabenex.preguntados.classic.newgame.infrastructure.repository.InMemoryOpponentsRepository;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

// Lazily creates the in-memory opponents repository.
final class NewGameFactory$OpponentsRepositoryInitializer extends Lambda<InMemoryOpponentsRepository> implements Function0<InMemoryOpponentsRepository> {
    /**
     * One stateless instance is handed to the lazy delegate.
     */
    public static final NewGameFactory$OpponentsRepositoryInitializer INSTANCE = new NewGameFactory$OpponentsRepositoryInitializer();

    NewGameFactory$OpponentsRepositoryInitializer() {
        // The zero is the function's arity, matching Function0.
        super(0);
    }

    @Override
    public final InMemoryOpponentsRepository invoke() {
        // Each call makes a fresh repository; sharing comes from the lazy delegate running this
        // only once.
        return new InMemoryOpponentsRepository();
    }
}
