/*
 * Builds the shared remote minishop repository the first time the retrofit lazy in
 * ManualMinishopDIV6Dynamic is read. Its single INSTANCE is that lazy's initializer, and invoke
 * pairs a Retrofit client, made from the current context, with the user provider from
 * ManualMinishopDI.
 */
package com.drabenex.preguntados.minishop.v6.di;

import com.drabenex.preguntados.minishop.core.domain.UserProvider;
import com.drabenex.preguntados.minishop.di.ManualMinishopDI;
import com.drabenex.preguntados.minishop.v6.infrastructure.MinishopClient;
import com.drabenex.preguntados.minishop.v6.infrastructure.repository.RetrofitMiniShopRepository;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class RetrofitMiniShopRepositoryFactory extends Lambda<RetrofitMiniShopRepository> implements Function0<RetrofitMiniShopRepository> {

    public static final RetrofitMiniShopRepositoryFactory INSTANCE = new RetrofitMiniShopRepositoryFactory();

    RetrofitMiniShopRepositoryFactory() {
        // Kotlin's Lambda takes the function arity, and zero matches Function0's no-argument
        // invoke.
        super(0);
    }

    @Override
    public final RetrofitMiniShopRepository invoke() {
        MinishopClient gameClient = ManualMinishopDIV6Dynamic.INSTANCE.createMinishopClient(ManualMinishopDI.INSTANCE.getContextProvider$minishop_release().invoke());
        UserProvider userProvider = ManualMinishopDI.INSTANCE.getUserProvider$minishop_release();
        return new RetrofitMiniShopRepository(gameClient, userProvider);
    }
}
