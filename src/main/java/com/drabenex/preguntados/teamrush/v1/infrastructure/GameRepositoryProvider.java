/*
 * Provides the no-argument function that Factory's lazy game repository uses. Each invoke creates
 * a fresh InMemoryGameRepository, but the lazy wrapper keeps only the first one.
 */
package com.drabenex.preguntados.teamrush.v1.infrastructure;

import com.drabenex.preguntados.teamrush.v1.infrastructure.repository.InMemoryGameRepository;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final  class GameRepositoryProvider extends Lambda<InMemoryGameRepository> implements Function0<InMemoryGameRepository> {
    public static final GameRepositoryProvider INSTANCE = new GameRepositoryProvider();

    @Override
    public final InMemoryGameRepository invoke() {
        return new InMemoryGameRepository();
    }

    GameRepositoryProvider() {
        super(0);
    }
}
