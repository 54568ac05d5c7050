package com.drabenex.preguntados.classic.newgame.factory;

import com.drabenex.preguntados.classic.newgame.infrastructure.repository.InMemoryOpponentsRepository;

import g.f0.c.a_2;
import g.f0.d.n;

// Lazily creates the in-memory opponents repository.
final class NewGameFactory$OpponentsRepositoryInitializer extends n<InMemoryOpponentsRepository> implements a_2<InMemoryOpponentsRepository> {
    public static final NewGameFactory$OpponentsRepositoryInitializer INSTANCE = new NewGameFactory$OpponentsRepositoryInitializer();

    NewGameFactory$OpponentsRepositoryInitializer() {
        super(0);
    }

    @Override
    public final InMemoryOpponentsRepository invoke() {
        // Each call makes a new instance, so sharing one repository depends on the factory running
        // this only once.
        return new InMemoryOpponentsRepository();
    }
}
