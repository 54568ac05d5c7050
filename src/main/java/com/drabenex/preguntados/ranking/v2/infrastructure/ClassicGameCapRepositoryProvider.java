/*
 * Zero-argument Kotlin function object that Factory passes to LazyKt.lazy; each invoke builds a
 * new InMemoryClassicGameCapRepository. The lazy delegate calls it only once, so the factory hands
 * out one shared repository.
 */
package com.drabenex.preguntados.ranking.v2.infrastructure;

import com.drabenex.preguntados.ranking.v2.infrastructure.repository.InMemoryClassicGameCapRepository;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class ClassicGameCapRepositoryProvider extends Lambda<InMemoryClassicGameCapRepository> implements Function0<InMemoryClassicGameCapRepository> {
    public static final ClassicGameCapRepositoryProvider INSTANCE = new ClassicGameCapRepositoryProvider();

    ClassicGameCapRepositoryProvider() {
        // The 0 is the function's arity, matching Function0.
        super(0);
    }

    @Override
    public final InMemoryClassicGameCapRepository invoke() {
        return new InMemoryClassicGameCapRepository();
    }
}
