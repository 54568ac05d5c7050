/*
 * Lazy initializer for RepositoryFactory's shared MiniShopClient, building it from the context
 * supplied to RepositoryFactory.init.
 */
package com.drabenex.preguntados.minishop.infrastructure.factory;

import android.content.Context;

import com.drabenex.preguntados.minishop.infrastructure.MiniShopClient;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class ClientProvider extends Lambda<MiniShopClient> implements Function0<MiniShopClient> {

    public static final ClientProvider INSTANCE = new ClientProvider();

    ClientProvider() {
        super(0);
    }

    @Override
    public final MiniShopClient invoke() {
        RepositoryFactory factory = RepositoryFactory.INSTANCE;
        // Reading the stored context provider here means init must have run before the client is
        // first requested; otherwise the accessor throws UninitializedPropertyAccessException.
        return factory.createMiniShopClient((Context) RepositoryFactory.access$getContextProvider$p(factory).invoke());
    }
}
