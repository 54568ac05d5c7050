/*
 * Builds network client implementations of a requested interface type through the Retrofit factory
 * and its default exception mapper.
 */
package com.drabenex.preguntados.triviathon.utils.networking;

import android.content.Context;

import com.drabenex.preguntados.retrofit.PreguntadosRetrofitFactory;

import kotlin.jvm.internal.Intrinsics;
public final class ClientProvider {
    public static final ClientProvider INSTANCE = new ClientProvider();

    private ClientProvider() {
    }

    public final <T> T provideClientOfType(Context context, Class<T> type) {
        Intrinsics.checkParameterIsNotNull(context, "context");
        Intrinsics.checkParameterIsNotNull(type, "type");
        // The application context is passed instead of the given one, so the factory never
        // receives a short-lived context such as an Activity.
        return PreguntadosRetrofitFactory.withDefaultExceptionMapper().createClient(context.getApplicationContext(), type);
    }
}
