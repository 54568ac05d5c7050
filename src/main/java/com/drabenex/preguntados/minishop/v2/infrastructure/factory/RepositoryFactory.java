package com.drabenex.preguntados.minishop.v2.infrastructure.factory;

import android.content.Context;

import com.drabenex.preguntados.minishop.v2.core.domain.MinishopUserProvider;
import com.drabenex.preguntados.minishop.v2.core.repository.MiniShopRepository;
import com.drabenex.preguntados.minishop.v2.infrastructure.MiniShopClient;
import com.drabenex.preguntados.minishop.v2.infrastructure.repository.RetrofitMiniShopRepository;
import com.drabenex.preguntados.retrofit.PreguntadosRetrofitFactory;

import f.e0.c.a_2;
import f.e0.d.a0;
import f.e0.d.m;
import f.e0.d.u;
import f.f_2;
import f.h_2;
import f.j0.i_2;

/**
 * Static holder for the repository's dependencies. init must run before createRepository or any
 * use of the client.
 */
public final class RepositoryFactory {
    private static MinishopUserProvider userProvider;
    static a_2<? extends Context> contextProvider;
    static final i_2[] delegatedProperties;
    public static final RepositoryFactory INSTANCE;
    private static final f_2 clientDelegate;

    /**
     * Overwrites both providers, so a later call replaces the earlier ones.
     */
    public final void init(a_2<? extends Context> contextProvider, MinishopUserProvider userProvider) {
        m.b(contextProvider, "contextProvider");
        m.b(userProvider, "userProvider");
        RepositoryFactory.contextProvider = contextProvider;
        RepositoryFactory.userProvider = userProvider;
    }

    public final MiniShopRepository createRepository() {
        MiniShopClient client = this.getClient();
        MinishopUserProvider provider = userProvider;
        // Without a prior init, userProvider is null and this path ends in a throw. throw null
        // raises NullPointerException.
        if (provider == null) {
            m.d("userProvider");
            throw null;
        }
        return new RetrofitMiniShopRepository(client, provider);
    }

    /**
     * Package-private so that MiniShopClientProvider can build the client from the supplied
     * Context.
     */
    final MiniShopClient createClient(Context context) {
        Object client = PreguntadosRetrofitFactory.withDefaultExceptionMapper().createClient(context, MiniShopClient.class);
        m.a(client, "PreguntadosRetrofitFacto…niShopClient::class.java)");
        return (MiniShopClient) client;
    }

    /**
     * Ends in a throw the same way when init has not set a context provider.
     */
    public static final a_2 access$getContextProvider$p(RepositoryFactory factory) {
        a_2 provider = RepositoryFactory.contextProvider;
        if (provider == null) {
            m.d("contextProvider");
            throw null;
        }
        return provider;
    }

    public static final void access$setContextProvider$p(RepositoryFactory factory, a_2 contextProvider) {
        RepositoryFactory.contextProvider = contextProvider;
    }

    private final MiniShopClient getClient() {
        f_2 delegate = clientDelegate;
        i_2 property = delegatedProperties[0];
        return (MiniShopClient) delegate.getValue();
    }

    private RepositoryFactory() {
    }

    static {
        i_2[] properties = new i_2[1];
        u clientProperty = new u(a0.a(RepositoryFactory.class), "client", "getClient()Lcom/drabenex/preguntados/minishop/v2/infrastructure/MiniShopClient;");
        a0.a(clientProperty);
        properties[0] = clientProperty;
        delegatedProperties = properties;
        INSTANCE = new RepositoryFactory();
        // MiniShopClientProvider reads contextProvider only when invoked, not here, so loading
        // this class before init does not touch it.
        clientDelegate = h_2.a((a_2) MiniShopClientProvider.INSTANCE);
    }
}
