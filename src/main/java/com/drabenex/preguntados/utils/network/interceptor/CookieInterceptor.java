/*
 * Copies the session cookie from CredentialsManager into each request before passing it on; the
 * manager is fetched and read per request, so a cookie changed after relogin applies to the next
 * call.
 */
package com.drabenex.preguntados.utils.network.interceptor;

import com.drabenex.gamescommon.login.datasource.CredentialsManager;

import com.annimon.stream.function.Supplier;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class CookieInterceptor implements Interceptor {

    private final Supplier<CredentialsManager> credentialsManager;

    public CookieInterceptor(Supplier<CredentialsManager> credentialsManager) {

        this.credentialsManager = credentialsManager;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        String cookie = credentialsManager.get().getCookie();

        Request request = chain.request();
        // A null or empty cookie leaves the request untouched; header() replaces any existing
        // Cookie value.
        if (cookie != null && !cookie.isEmpty()) {
            request = request.newBuilder().header("Cookie", cookie).build();
        }

        return chain.proceed(request);
    }
}
