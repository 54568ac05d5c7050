/*
 * Creates the Retrofit client for the app settings endpoint through the shared factory, using its
 * default exception mapper.
 */
package com.drabenex.preguntados.config.infrastructure;

import android.content.Context;

import com.drabenex.preguntados.rest.retrofit.PreguntadosRetrofitFactory;

public class AppConfigEndpointInstanceProvider {
    public static RetrofitAppConfigEndpoint provideRetrofitEndpoints(final Context context) {
        return PreguntadosRetrofitFactory
                .withDefaultExceptionMapper()
                .createClient(context, RetrofitAppConfigEndpoint.class);
    }
}
