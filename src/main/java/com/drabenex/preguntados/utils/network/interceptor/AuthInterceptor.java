/*
 * Sends each request and reacts to auth failures in the response. On 403 it closes the response,
 * asks the LoginDataSource to log in again for the request URL, then sends the request once more
 * and returns that result unchecked. On 401 it notifies AuthenticationErrorNotifier subscribers
 * and throws UnauthorizedException. Other responses pass through. The LoginDataSource is taken
 * from the Supplier at each relogin.
 */
package com.drabenex.preguntados.utils.network.interceptor;

import androidx.annotation.NonNull;

import com.drabenex.gamescommon.login.datasource.LoginDataSource;
import com.drabenex.gamescommon.login.datasource.errorhandler.AuthenticationException;
import com.drabenex.gamescommon.login.datasource.errorhandler.LoginException;
import com.drabenex.gamescommon.login.datasource.errorhandler.ResponseException;
import com.drabenex.gamescommon.login.datasource.errorhandler.UnknownException;

import com.annimon.stream.function.Supplier;

import java.io.IOException;
import java.net.HttpURLConnection;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class AuthInterceptor implements Interceptor {

    private final Supplier<LoginDataSource> loginDataSource;

    public AuthInterceptor(Supplier<LoginDataSource> loginDataSource) {

        this.loginDataSource = loginDataSource;
    }

    public final void relogin(String url) throws IOException {
        loginDataSource.get().doRelogin("native", url);
    }

    public final boolean isForbidden(Response response) {
        return response.code() == HttpURLConnection.HTTP_FORBIDDEN;
    }

    public final boolean isUnauthorized(Response response) {
        return response.code() == HttpURLConnection.HTTP_UNAUTHORIZED;
    }

    @NonNull
    @Override
    public Response intercept(@NonNull Chain chain) throws IOException {
        Request request = chain.request();

        Response response = chain.proceed(request);
        if (isForbidden(response)) {
            try {
                // The first response is closed before relogin so its connection is released ahead
                // of the second proceed.
                response.close();
                relogin(request.url().toString());
            } catch (AuthenticationException | LoginException e) {
                // Login failures notify subscribers and surface as ReloginFailedException carrying
                // the response status code; an UnknownException surfaces the same way but without
                // notifying.
                AuthenticationErrorNotifier.notifyAuthError();
                throw new ReloginFailedException(((ResponseException) e).getResponseStatusCode(), e);
            } catch (UnknownException e) {
                throw new ReloginFailedException(e.getResponseStatusCode(), e);
            }
            // The retry is a copy of the same request and is returned as is, so relogin is tried
            // at most once per call.
            request = request.newBuilder().build();
            return chain.proceed(request);
        }
        if (isUnauthorized(response)) {
            // A failure while closing is ignored, so the auth error is still reported and thrown.
            try {
                response.close();
            } catch (Throwable ignored) {
            }
            AuthenticationErrorNotifier.notifyAuthError();
            throw new UnauthorizedException();
        }
        return response;
    }
}
