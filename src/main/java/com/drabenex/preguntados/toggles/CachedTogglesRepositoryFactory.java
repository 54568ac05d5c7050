/*
 * Builds the caching toggles repository on first read of the module's lazy property. It layers an
 * in-memory store, a shared-preferences store over the module's application context, and an API
 * store over a network client from createTogglesClient. Because it reads module state,
 * TogglesModule.init must have run first, or building the shared-preferences store throws.
 */
package com.drabenex.preguntados.toggles;

import com.drabenex.preguntados.toggles.infrastructure.repository.ApiTogglesRepository;
import com.drabenex.preguntados.toggles.infrastructure.repository.CachedTogglesRepository;
import com.drabenex.preguntados.toggles.infrastructure.repository.InMemoryTogglesRepository;
import com.drabenex.preguntados.toggles.infrastructure.repository.SharedPrefsTogglesRepository;
import com.drabenex.preguntados.toggles.infrastructure.repository.client.RetrofitTogglesClient;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class CachedTogglesRepositoryFactory extends Lambda<CachedTogglesRepository> implements Function0<CachedTogglesRepository> {

    /**
     * This single instance is handed to LazyKt.lazy, so invoke runs once per successful build; if
     * a build throws, the next access runs it again.
     */
    public static final CachedTogglesRepositoryFactory INSTANCE = new CachedTogglesRepositoryFactory();

    @Override
    public final CachedTogglesRepository invoke() {
        InMemoryTogglesRepository inMemoryRepository = new InMemoryTogglesRepository();
        SharedPrefsTogglesRepository sharedPrefsRepository = TogglesModule.Companion.createSharedPrefsTogglesRepository();
        RetrofitTogglesClient client = TogglesModule.Companion.createTogglesClient();
        // A null client from the Retrofit factory throws here, naming the call, so the API
        // repository is never built around null.
        Intrinsics.checkExpressionValueIsNotNull(client, "client()");
        ApiTogglesRepository apiRepository = new ApiTogglesRepository(client);
        return new CachedTogglesRepository(inMemoryRepository, sharedPrefsRepository, apiRepository);
    }

    CachedTogglesRepositoryFactory() {
        super(0);
    }
}
