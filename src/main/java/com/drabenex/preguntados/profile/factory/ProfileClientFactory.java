/*
 * Builds a Retrofit-backed ProfileClient from the app's Android context with the default exception
 * mapper. The factory has no state, and because createClient is static, callers never need
 * INSTANCE to use it.
 */
package com.drabenex.preguntados.profile.factory;

import com.drabenex.preguntados.factory.AndroidComponentsFactory;
import com.drabenex.preguntados.profile.infrastructure.ProfileClient;
import com.drabenex.preguntados.retrofit.PreguntadosRetrofitFactory;

public final class ProfileClientFactory {
    public static final ProfileClientFactory INSTANCE = new ProfileClientFactory();

    private ProfileClientFactory() {
    }

    public static final ProfileClient createClient() {
        return PreguntadosRetrofitFactory.withDefaultExceptionMapper()
                .createClient(AndroidComponentsFactory.provideContext(), ProfileClient.class);
    }
}
