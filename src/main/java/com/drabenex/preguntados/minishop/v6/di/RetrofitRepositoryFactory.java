/*
 * Zero-argument lambda that the retrofit lazy delegate in ManualMinishopDIV6 runs on first access.
 * It reads the context and user provider from ManualMinishopDI at that moment, builds the client,
 * and returns a repository that keeps both.
 */
package com.drabenex.preguntados.minishop.v6.di;

import com.drabenex.preguntados.minishop.core.domain.UserProvider;
import com.drabenex.preguntados.minishop.di.ManualMinishopDI;
import com.drabenex.preguntados.minishop.v6.infrastructure.MinishopClient;
import com.drabenex.preguntados.minishop.v6.infrastructure.repository.RetrofitMiniShopRepository;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class RetrofitRepositoryFactory extends Lambda<RetrofitMiniShopRepository> implements Function0<RetrofitMiniShopRepository> {
    public static final RetrofitRepositoryFactory INSTANCE = new RetrofitRepositoryFactory();

    RetrofitRepositoryFactory() {
        // Arity 0 matches Function0.
        super(0);
    }

    @Override
    public final RetrofitMiniShopRepository invoke() {
        MinishopClient client = ManualMinishopDIV6.INSTANCE.createMinishopClient(ManualMinishopDI.INSTANCE.getContextProvider$minishop_release().invoke());
        UserProvider userProvider = ManualMinishopDI.INSTANCE.getUserProvider$minishop_release();
        return new RetrofitMiniShopRepository(client, userProvider);
    }
}
