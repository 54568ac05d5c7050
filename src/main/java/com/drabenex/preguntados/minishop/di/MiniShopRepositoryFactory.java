package com.drabenex.preguntados.minishop.di;

import com.drabenex.preguntados.minishop.infrastructure.MiniShopClient;
import com.drabenex.preguntados.minishop.infrastructure.repository.RetrofitMiniShopRepository;

import m.f0.c.a;
import m.f0.d.m_2;
import m.f0.d.n_2;

final class MiniShopRepositoryFactory extends n_2<RetrofitMiniShopRepository> implements a<RetrofitMiniShopRepository> {
    public static final MiniShopRepositoryFactory INSTANCE = new MiniShopRepositoryFactory();

    MiniShopRepositoryFactory() {
        super(0);
    }

    /**
     * Needs both contextProvider and userProvider from init. The Retrofit client uses the default
     * exception mapper and the context supplied at this call.
     */
    @Override // m.f0.c.a
    public final RetrofitMiniShopRepository invoke() {
        ManualMinishopDI manualMinishopDI = ManualMinishopDI.INSTANCE;
        MiniShopClient createMiniShopClient = manualMinishopDI.createMiniShopClient(manualMinishopDI.getContextProvider$minishop_release().invoke());
        m_2.b(createMiniShopClient, "gameClient(contextProvider())");
        return new RetrofitMiniShopRepository(createMiniShopClient, ManualMinishopDI.INSTANCE.getUserProvider$minishop_release());
    }
}
