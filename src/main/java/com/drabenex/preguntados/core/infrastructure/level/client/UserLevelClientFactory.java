/*
 * Builds UserLevelClient instances through the shared Retrofit factory, using its default
 * exception mapper and the application from AndroidComponentsFactory.
 */
package com.drabenex.preguntados.core.infrastructure.level.client;

import com.drabenex.preguntados.factory.AndroidComponentsFactory;
import com.drabenex.preguntados.retrofit.PreguntadosRetrofitFactory;

public final class UserLevelClientFactory {

    public static final UserLevelClientFactory INSTANCE = new UserLevelClientFactory();

    private UserLevelClientFactory() {

    }

    /**
     * Static, so callers don't need INSTANCE; each call builds a new client rather than reusing
     * one.
     */
    public static final UserLevelClient createClient() {
        UserLevelClient client = PreguntadosRetrofitFactory.withDefaultExceptionMapper()
                .createClient(AndroidComponentsFactory.provideApplication(), UserLevelClient.class);

        return client;
    }
}
