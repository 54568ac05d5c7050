/*
 * Builds the Firebase-backed dynamic-links service. Each call to provideDynamicLinksService
 * creates a new FirebaseDynamicLinksService, but all of them share one
 * InMemoryDynamicLinksRespository. The Kotlin lazy delegate creates that repository through
 * RepositoryFactory2 on first access.
 */
package com.drabenex.preguntados.dynamiclinks;

import com.drabenex.preguntados.dynamiclinks.infrastructure.FirebaseDynamicLinksService;
import com.drabenex.preguntados.dynamiclinks.infrastructure.repository.InMemoryDynamicLinksRespository;

import kotlin.Lazy;
import kotlin.LazyKt;

public final class DynamicLinksModule {

    public static final Companion Companion = new Companion();

    // The repository is created once, on first use.
    private static final Lazy repository = LazyKt.lazy(RepositoryFactory2.INSTANCE);

    public static final FirebaseDynamicLinksService provideDynamicLinksService() {
        return Companion.provideDynamicLinksService();
    }

    public static final class Companion {
        private final InMemoryDynamicLinksRespository repository() {
            // The cast is needed because the Lazy field is raw; its value is the repository that
            // RepositoryFactory2 built.
            return (InMemoryDynamicLinksRespository) DynamicLinksModule.repository.getValue();
        }

        public final FirebaseDynamicLinksService provideDynamicLinksService() {
            return new FirebaseDynamicLinksService(repository());
        }

        private Companion() {
        }
    }

}
