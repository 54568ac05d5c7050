/*
 * Adds an Eter-Agent header to each request, rebuilt per request through buildDefault so that
 * fields such as network type reflect the moment of sending.
 */
package com.drabenex.preguntados.utils.network.interceptor;

import androidx.annotation.NonNull;

import com.drabenex.preguntados.utils.network.EterAgentProvider;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class EterAgentInterceptor implements Interceptor {

    @NonNull
    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();

        String eterAgent = EterAgentProvider.getBuilder().buildDefault();

        // addHeader appends, so an Eter-Agent header already on the request stays alongside this
        // one.
        Request newRequest = request.newBuilder()
                .addHeader("Eter-Agent", eterAgent)
                .build();

        return chain.proceed(newRequest);
    }

}
