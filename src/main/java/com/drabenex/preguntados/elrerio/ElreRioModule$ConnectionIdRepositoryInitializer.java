/*
 * Supplies the parameterless initializer that the module's connection id lazy holder runs on first
 * access. Each invoke builds a new InMemoryConnectionIdRepository, and the holder keeps that one
 * result for the room and user event dispatchers.
 */
package com.drabenex.preguntados.elrerio;

import com.drabenex.preguntados.elrerio.common.core.repository.InMemoryConnectionIdRepository;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class ElreRioModule$ConnectionIdRepositoryInitializer extends Lambda<InMemoryConnectionIdRepository>
        implements Function0<InMemoryConnectionIdRepository> {

    public static final ElreRioModule$ConnectionIdRepositoryInitializer INSTANCE =
            new ElreRioModule$ConnectionIdRepositoryInitializer();

    ElreRioModule$ConnectionIdRepositoryInitializer() {
        // Arity 0 matches the parameterless invoke of Function0.
        super(0);
    }

    @Override
    public final InMemoryConnectionIdRepository invoke() {
        return new InMemoryConnectionIdRepository();
    }
}
