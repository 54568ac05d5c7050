/*
 * Holds the context provider and user provider set by init and builds RetrofitMiniShopRepository
 * instances from them. The MiniShopClient is created once, on the first createRepository call, by
 * ClientProvider, which reads the context provider back through the static accessor. For that
 * reason init must come before the first repository request, and later calls reuse that client
 * even if init supplies a new context provider.
 */
package com.drabenex.preguntados.minishop.infrastructure.factory;

import android.content.Context;

import com.drabenex.preguntados.minishop.core.domain.MinishopUserProvider;
import com.drabenex.preguntados.minishop.infrastructure.MiniShopClient;
import com.drabenex.preguntados.minishop.infrastructure.repository.RetrofitMiniShopRepository;
import com.drabenex.preguntados.retrofit.PreguntadosRetrofitFactory;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public final class RepositoryFactory {

    public static final RepositoryFactory INSTANCE = new RepositoryFactory();
    /**
     * Resolved on the first getValue call; Kotlin's default synchronized lazy means concurrent
     * first calls still build a single client.
     */
    private static final Lazy client$delegate = LazyKt.lazy(ClientProvider.INSTANCE);

    static Function0<? extends Context> contextProvider;
    private static MinishopUserProvider userProvider;

    private RepositoryFactory() {
    }


    private final MiniShopClient getClient() {
        return (MiniShopClient) client$delegate.getValue();
    }

    final MiniShopClient createMiniShopClient(Context context) {
        // Each call builds a new client from the Retrofit factory with its default exception
        // mapper, so callers go through getClient for the shared one.
        return PreguntadosRetrofitFactory.withDefaultExceptionMapper().createClient(context, MiniShopClient.class);
    }

    /**
     * Returns the stored provider, or throws UninitializedPropertyAccessException when init has
     * not run; the factory argument is not used.
     */
    public static final Function0 access$getContextProvider$p(RepositoryFactory factory) {
        Function0 contextProvider = RepositoryFactory.contextProvider;
        if (contextProvider == null) {
            Intrinsics.throwUninitializedPropertyAccessException("contextProvider");
            throw null;
        }
        return contextProvider;
    }

    public static final void access$setContextProvider$p(RepositoryFactory factory, Function0 contextProvider) {
        RepositoryFactory.contextProvider = contextProvider;
    }

    /**
     * Builds a new repository on each call around the shared client. The client is resolved before
     * the user provider is checked, so a missing context provider is reported before a missing
     * user provider.
     */
    public final RetrofitMiniShopRepository createRepository() {
        MiniShopClient client = getClient();
        MinishopUserProvider userProvider = RepositoryFactory.userProvider;
        if (userProvider == null) {
            Intrinsics.throwUninitializedPropertyAccessException("userProvider");
            throw null;
        }
        return new RetrofitMiniShopRepository(client, userProvider);
    }

    public final void init(Function0<? extends Context> contextProvider, MinishopUserProvider userProvider) {
        Intrinsics.checkNotNullParameter(contextProvider, "contextProvider");
        Intrinsics.checkNotNullParameter(userProvider, "userProvider");
        RepositoryFactory.contextProvider = contextProvider;
        RepositoryFactory.userProvider = userProvider;
    }

}
