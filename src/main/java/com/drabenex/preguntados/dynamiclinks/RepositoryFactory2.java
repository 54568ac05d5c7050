/*
 * Supplies the initializer for DynamicLinksModule's lazy repository field. invoke builds a new
 * InMemoryDynamicLinksRespository, and the lazy wrapper calls it at most once.
 */
package com.drabenex.preguntados.dynamiclinks;

import com.drabenex.preguntados.dynamiclinks.infrastructure.repository.InMemoryDynamicLinksRespository;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

// Initializer of the lazily created repository.
final class RepositoryFactory2 extends Lambda<InMemoryDynamicLinksRespository>
        implements Function0<InMemoryDynamicLinksRespository> {

    public static final RepositoryFactory2 INSTANCE = new RepositoryFactory2();

    RepositoryFactory2() {
        // Arity 0: the function takes no arguments.
        super(0);
    }

    @Override
    public final InMemoryDynamicLinksRespository invoke() {
        return new InMemoryDynamicLinksRespository();
    }
}
