/*
 * Provides the no-argument function that Factory passes to Kotlin's lazy. Each invoke creates a
 * new InMemoryConnectionIdRepository, and the lazy wrapper keeps only the first result.
 */
package com.drabenex.preguntados.teamrush.v1.infrastructure;

import com.drabenex.preguntados.teamrush.v1.infrastructure.repository.InMemoryConnectionIdRepository;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final  class ConnectionIdRepositoryProvider extends Lambda<InMemoryConnectionIdRepository> implements Function0<InMemoryConnectionIdRepository> {
    public static final ConnectionIdRepositoryProvider INSTANCE = new ConnectionIdRepositoryProvider();

    @Override
    public final InMemoryConnectionIdRepository invoke() {
        return new InMemoryConnectionIdRepository();
    }

    ConnectionIdRepositoryProvider() {
        // Arity 0 matches Function0, whose invoke takes no arguments.
        super(0);
    }
}
