/*
 * Exception for forbidden requests; its response status code is always 403.
 */
package com.drabenex.gamescommon.login.datasource.errorhandler;

public class AuthenticationException extends RuntimeException implements ResponseException {

    public static final int STATUS_CODE = 403;

    @Override
    public int getResponseStatusCode() {
        return STATUS_CODE;
    }
}
