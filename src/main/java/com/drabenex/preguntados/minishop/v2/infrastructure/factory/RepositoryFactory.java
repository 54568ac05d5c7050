/*
 * Holds process-wide state for building the remote minishop repository. init stores a context
 * provider and a user provider in static fields, and createRepository pairs the user provider with
 * a MiniShopClient. The client is built once, lazily, by MiniShopClientProvider, which reads the
 * context back through access$getContextProvider$p, so init must run before the first
 * createRepository call. A later init replaces the user provider for new repositories but keeps
 * the client that is already cached.
 */
package com.drabenex.preguntados.minishop.v2.infrastructure.factory;

import android.content.Context;

import com.drabenex.preguntados.minishop.v2.core.domain.MinishopUserProvider;
import com.drabenex.preguntados.minishop.v2.core.repository.MiniShopRepository;
import com.drabenex.preguntados.minishop.v2.infrastructure.MiniShopClient;
import com.drabenex.preguntados.minishop.v2.infrastructure.repository.RetrofitMiniShopRepository;
import com.drabenex.preguntados.retrofit.PreguntadosRetrofitFactory;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Reflection;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.reflect.KProperty;

public final class RepositoryFactory {
    private static MinishopUserProvider userProvider;
    static Function0<? extends Context> contextProvider;
    static final KProperty[] delegatedProperties;
    public static final RepositoryFactory INSTANCE;
    private static final Lazy clientDelegate;

    /**
     * Has no guard against repeated calls; each call overwrites both static fields.
     */
    public final void init(Function0<? extends Context> contextProvider, MinishopUserProvider userProvider) {
        Intrinsics.checkParameterIsNotNull(contextProvider, "contextProvider");
        Intrinsics.checkParameterIsNotNull(userProvider, "userProvider");
        RepositoryFactory.contextProvider = contextProvider;
        RepositoryFactory.userProvider = userProvider;
    }

    public final MiniShopRepository createRepository() {
        MiniShopClient client = this.getClient();
        MinishopUserProvider provider = userProvider;
        // throwUninitializedPropertyAccessException always throws, so the following throw null
        // never runs and exists only to end the branch.
        if (provider == null) {
            Intrinsics.throwUninitializedPropertyAccessException("userProvider");
            throw null;
        }
        return new RetrofitMiniShopRepository(client, provider);
    }

    final MiniShopClient createClient(Context context) {
        // Built with the default exception mapper. The result is checked for null before the cast.
        Object client = PreguntadosRetrofitFactory.withDefaultExceptionMapper().createClient(context, MiniShopClient.class);
        Intrinsics.checkExpressionValueIsNotNull(client, "PreguntadosRetrofitFacto…niShopClient::class.java)");
        return (MiniShopClient) client;
    }

    /**
     * Static accessor that lets other classes in the package read the private-by-convention
     * provider. It throws instead of returning null before init.
     */
    public static final Function0 access$getContextProvider$p(RepositoryFactory factory) {
        Function0 provider = RepositoryFactory.contextProvider;
        if (provider == null) {
            Intrinsics.throwUninitializedPropertyAccessException("contextProvider");
            throw null;
        }
        return provider;
    }

    /**
     * Replaces the stored context provider without the null check that init applies.
     */
    public static final void access$setContextProvider$p(RepositoryFactory factory, Function0 contextProvider) {
        RepositoryFactory.contextProvider = contextProvider;
    }

    /**
     * The property reference is only looked up. The value comes from the Lazy, which with
     * LazyKt.lazy's default synchronized mode runs its initializer at most once after a success.
     */
    private final MiniShopClient getClient() {
        Lazy delegate = clientDelegate;
        KProperty property = delegatedProperties[0];
        return (MiniShopClient) delegate.getValue();
    }

    private RepositoryFactory() {
    }

    static {
        // Initialization order matters: delegatedProperties and INSTANCE come before
        // clientDelegate. Creating the Lazy does not touch contextProvider, so class loading works
        // before init.
        KProperty[] properties = new KProperty[1];
        PropertyReference1Impl clientProperty = new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(RepositoryFactory.class), "client", "getClient()Lcom/drabenex/preguntados/minishop/v2/infrastructure/MiniShopClient;");
        Reflection.property1(clientProperty);
        properties[0] = clientProperty;
        delegatedProperties = properties;
        INSTANCE = new RepositoryFactory();
        clientDelegate = LazyKt.lazy((Function0) MiniShopClientProvider.INSTANCE);
    }
}
