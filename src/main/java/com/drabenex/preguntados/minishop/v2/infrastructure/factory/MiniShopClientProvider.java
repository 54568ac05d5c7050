/*
 * Zero-argument function that serves as RepositoryFactory's lazy client initializer. It asks
 * RepositoryFactory to build a Retrofit MiniShopClient from its stored context.
 */
package com.drabenex.preguntados.minishop.v2.infrastructure.factory;

import android.content.Context;

import com.drabenex.preguntados.minishop.v2.infrastructure.MiniShopClient;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class MiniShopClientProvider extends Lambda<MiniShopClient> implements Function0<MiniShopClient> {
    public static final MiniShopClientProvider INSTANCE = new MiniShopClientProvider();

    MiniShopClientProvider() {
        // An arity of 0 matches Function0.
        super(0);
    }

    @Override
    public final MiniShopClient invoke() {
        RepositoryFactory factory = RepositoryFactory.INSTANCE;
        // Reading the context provider throws if RepositoryFactory.init has not run, so the client
        // cannot be built before init.
        return factory.createClient((Context) RepositoryFactory.access$getContextProvider$p(factory).invoke());
    }
}
