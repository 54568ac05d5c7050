/*
 * Wraps a failure that has no more specific type, keeping the response's HTTP status code and,
 * optionally, the exception that caused it.
 */
package com.drabenex.gamescommon.login.datasource.errorhandler;

public class UnknownException extends RuntimeException implements ResponseException {

    private final int statusCode;

    public UnknownException(int statusCode) {
        this.statusCode = statusCode;
    }

    public UnknownException(Exception e, int statusCode) {
        super(e);
        this.statusCode = statusCode;
    }

    @Override
    public int getResponseStatusCode() {
        return statusCode;
    }
}
