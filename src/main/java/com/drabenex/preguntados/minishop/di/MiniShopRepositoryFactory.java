/*
 * Zero-argument function that builds the Retrofit-backed minishop repository. It creates a
 * MiniShopClient from ManualMinishopDI's current context and pairs it with the stored user
 * provider. ManualMinishopDI uses it as a lazy initializer, so both values are read once, when the
 * repository is first needed.
 */
package com.drabenex.preguntados.minishop.di;

import com.drabenex.preguntados.minishop.infrastructure.MiniShopClient;
import com.drabenex.preguntados.minishop.infrastructure.repository.RetrofitMiniShopRepository;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class MiniShopRepositoryFactory extends Lambda<RetrofitMiniShopRepository> implements Function0<RetrofitMiniShopRepository> {
    public static final MiniShopRepositoryFactory INSTANCE = new MiniShopRepositoryFactory();

    MiniShopRepositoryFactory() {
        super(0);
    }

    @Override // kotlin.jvm.functions.Function0
    public final RetrofitMiniShopRepository invoke() {
        ManualMinishopDI manualMinishopDI = ManualMinishopDI.INSTANCE;
        // Either getter throws UninitializedPropertyAccessException if init has not run, so no
        // client is created in that case.
        MiniShopClient createMiniShopClient = manualMinishopDI.createMiniShopClient(manualMinishopDI.getContextProvider$minishop_release().invoke());
        // Rejects a null client, reporting the quoted expression text as its name.
        Intrinsics.checkExpressionValueIsNotNull(createMiniShopClient, "gameClient(contextProvider())");
        return new RetrofitMiniShopRepository(createMiniShopClient, ManualMinishopDI.INSTANCE.getUserProvider$minishop_release());
    }
}
