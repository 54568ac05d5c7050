/*
 * Spring response error handler that lets the default handler raise its usual exception and turns
 * a client error with HTTP 403 into AuthenticationException. Other client errors are rethrown
 * unchanged, and server errors pass through uncaught.
 */
package com.drabenex.tools.api.errorhandler;

import com.drabenex.tools.api.exception.AuthenticationException;

import org.springframework.http.client.ClientHttpResponse;
import org.springframework.web.client.DefaultResponseErrorHandler;
import org.springframework.web.client.HttpClientErrorException;

import java.io.IOException;
import java.net.HttpURLConnection;

public class APIErrorHandler extends DefaultResponseErrorHandler {

    @Override
    public void handleError(ClientHttpResponse pResponse) throws IOException {
        try {
            super.handleError(pResponse);
        } catch (HttpClientErrorException exception) {
            if (exception.getStatusCode().value() == HttpURLConnection.HTTP_FORBIDDEN) {
                throw new AuthenticationException();
            } else {
                throw exception;
            }
        }
    }

}
