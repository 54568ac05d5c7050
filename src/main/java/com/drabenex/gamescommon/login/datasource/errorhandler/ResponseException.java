/*
 * Lets exceptions report the HTTP status of the failed response.
 */
package com.drabenex.gamescommon.login.datasource.errorhandler;

public interface ResponseException {

    int getResponseStatusCode();
}
