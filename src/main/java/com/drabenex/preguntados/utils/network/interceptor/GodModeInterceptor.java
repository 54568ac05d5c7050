/*
 * Passes every request on as a rebuilt copy; the mode and password are read from
 * StaticConfiguration per request, so toggling the mode affects the next call.
 */
package com.drabenex.preguntados.utils.network.interceptor;

import com.drabenex.tools.staticconfiguration.StaticConfiguration;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Adds the god-password header if the app is on God Mode.
 *
 */
public class GodModeInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request original = chain.request();

        Request.Builder requestBuilder = original.newBuilder();
        if(StaticConfiguration.isGodModeOn()){
            // header() replaces any existing god-password value rather than appending a second
            // one.
            requestBuilder.header("god-password", StaticConfiguration.getGodModePassword());
        }

        Request request = requestBuilder.build();
        return chain.proceed(request);
    }
}
