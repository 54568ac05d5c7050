/*
 * Short-circuits requests whose URL contains a numeric users path segment when the credentials
 * report no signed-in user, returning a locally built 400 response instead of calling the network.
 * All other requests pass through to the chain unchanged. The sign-in check runs only for matching
 * URLs.
 */
package com.drabenex.preguntados.utils.network.interceptor;

import com.drabenex.gamescommon.login.datasource.CredentialsManager;

import com.annimon.stream.function.Supplier;

import kotlin.text.Regex;

import okhttp3.Interceptor;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.Response;

import java.io.IOException;

/**
 * Interceptor that checks whether the user is logged in or not. Aborts any request that is
 * addressed to the `/users/{userId}` endpoint when the user is not logged in the app.
 *
 */
public final class UserSignInInterceptor implements Interceptor {
    /**
     * Read on each matching request rather than once, so the current sign-in state is used every
     * time.
     */
    private final Supplier<CredentialsManager> credentialsSupplier;

    public UserSignInInterceptor(
            Supplier<CredentialsManager> credentialsSupplier
    ) {
        this.credentialsSupplier = credentialsSupplier;
    }

    private final boolean isUserSignedInLocally() {
        CredentialsManager credentialsManager = this.credentialsSupplier.get();
        return credentialsManager.isUserSignedIn();
    }

    private final boolean matchesUsersUrl(Request request) {
        // Matches "users/", one or more digits, then "/" anywhere in the full URL. For example,
        // "…/users/42/profile" matches, while "…/users/42" without a trailing slash and
        // "…/users/me/" do not.
        Regex userUrlRegex = new Regex("users/[0-9]+/");
        String url = request.url().toString();
        return userUrlRegex.containsMatchIn((CharSequence)url);
    }

    private final Response buildNotLoggedInResponse(Chain chain) {
        // A synthetic response with no body, tied to the original request. The chain is never
        // proceeded, so nothing is sent.
        Response response = (new Response.Builder()).code(400)
            .message("user is not logged in locally")
            .protocol(Protocol.HTTP_1_1)
            .request(chain.request())
            .build();
        return response;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();

        Response response;
        // The URL test runs first, so the credentials supplier is only queried for user URLs.
        if (this.matchesUsersUrl(request) && !isUserSignedInLocally()) {
            response = buildNotLoggedInResponse(chain);
        } else {
            response = chain.proceed(request);
        }

        return response;
    }
}
