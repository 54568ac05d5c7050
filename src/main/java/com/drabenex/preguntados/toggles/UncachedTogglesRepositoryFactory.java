/*
 * Builds the uncached API toggles repository on first read of its lazy property, over a client
 * from its own createTogglesClient call, separate from the call made for the cached repository's
 * API store.
 */
package com.drabenex.preguntados.toggles;

import com.drabenex.preguntados.toggles.infrastructure.repository.ApiTogglesRepository;
import com.drabenex.preguntados.toggles.infrastructure.repository.client.RetrofitTogglesClient;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class UncachedTogglesRepositoryFactory extends Lambda<ApiTogglesRepository> implements Function0<ApiTogglesRepository> {

    public static final UncachedTogglesRepositoryFactory INSTANCE = new UncachedTogglesRepositoryFactory();

    @Override
    public final ApiTogglesRepository invoke() {
        RetrofitTogglesClient client = TogglesModule.Companion.createTogglesClient();
        // A null client throws here, naming the call, before the repository is built.
        Intrinsics.checkExpressionValueIsNotNull(client, "client()");
        return new ApiTogglesRepository(client);
    }

    UncachedTogglesRepositoryFactory() {
        super(0);
    }
}
