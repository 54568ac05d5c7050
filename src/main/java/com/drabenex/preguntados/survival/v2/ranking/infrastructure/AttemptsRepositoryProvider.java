/*
 * Function0 that returns a new InMemoryAttemptsRepository on each invoke; Factory passes its
 * INSTANCE to the delegate that holds the attempts repository.
 */
package com.drabenex.preguntados.survival.v2.ranking.infrastructure;

import com.drabenex.preguntados.survival.v2.ranking.infrastructure.repository.InMemoryAttemptsRepository;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class AttemptsRepositoryProvider extends Lambda<InMemoryAttemptsRepository> implements Function0<InMemoryAttemptsRepository> {
    public static final AttemptsRepositoryProvider INSTANCE = new AttemptsRepositoryProvider();

    AttemptsRepositoryProvider() {
        // Arity 0 matches the no-argument invoke.
        super(0);
    }

    @Override
    public final InMemoryAttemptsRepository invoke() {
        return new InMemoryAttemptsRepository();
    }
}
