/*
 * Singleton that keeps a Retrofit MiniShopClient and a user provider in static fields. init sets
 * both fields, and createRepository reads them to build a new RetrofitMiniShopRepository. init
 * must run first; until then the fields are null and createRepository throws Kotlin's
 * uninitialized-property exception, naming the missing field. Because the state is static, a later
 * init replaces both values for every repository created after it.
 */
package com.drabenex.preguntados.minishop.v1.infrastructure.factory;

import android.content.Context;

import com.drabenex.preguntados.minishop.v1.core.domain.MiniShopUserProvider;
import com.drabenex.preguntados.minishop.v1.core.repository.MiniShopRepository;
import com.drabenex.preguntados.minishop.v1.infrastructure.MiniShopClient;
import com.drabenex.preguntados.minishop.v1.infrastructure.repository.RetrofitMiniShopRepository;
import com.drabenex.preguntados.retrofit.PreguntadosRetrofitFactory;

import kotlin.jvm.internal.Intrinsics;

public final class RepositoryFactory {
    private static MiniShopClient client;
    public static final RepositoryFactory INSTANCE = new RepositoryFactory();
    private static MiniShopUserProvider userProvider;

    private RepositoryFactory() {
    }

    private final MiniShopClient createClient(Context context) {
        Object client = PreguntadosRetrofitFactory.withDefaultExceptionMapper().createClient(context, MiniShopClient.class);
        // Throws a Kotlin null-check exception before the cast if the shared factory returned
        // null.
        Intrinsics.checkExpressionValueIsNotNull(client, "PreguntadosRetrofitFacto\u2026niShopClient::class.java)");
        return (MiniShopClient) client;
    }

    public final void init(Context context, MiniShopUserProvider userProvider) {
        Intrinsics.checkParameterIsNotNull(context, "context");
        Intrinsics.checkParameterIsNotNull(userProvider, "userProvider");
        client = createClient(context);
        RepositoryFactory.userProvider = userProvider;
    }

    public final MiniShopRepository createRepository() {
        // The client is checked before the user provider, so when neither is set the error names
        // client.
        MiniShopClient miniShopClient = client;
        if (miniShopClient != null) {
            MiniShopUserProvider miniShopUserProvider = userProvider;
            if (miniShopUserProvider != null) {
                return new RetrofitMiniShopRepository(miniShopClient, miniShopUserProvider);
            }
            Intrinsics.throwUninitializedPropertyAccessException("userProvider");
            // throwUninitializedPropertyAccessException always throws; throw null only tells the
            // compiler that this path never returns.
            throw null;
        }
        Intrinsics.throwUninitializedPropertyAccessException("client");
        throw null;
    }
}
