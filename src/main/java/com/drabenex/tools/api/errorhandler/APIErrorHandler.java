package com.drabenex.tools.api.errorhandler;

import com.drabenex.tools.api.exception.AuthenticationException;

import j.d.d.a.a;
import j.d.d.a.b_2;

import java.io.IOException;

public class APIErrorHandler extends a {

    /**
     * Turns an error whose nested code equals 403 into AuthenticationException; every other error
     * is rethrown unchanged.
     */
    @Override
    public void handleError(j.d.b.h.a pResponse) throws IOException {
        try {
            super.handleError(pResponse);
        } catch (b_2 exception) {
            if (exception.b().b() == 403) {
                throw new AuthenticationException();
            } else {
                throw exception;
            }
        }
    }

}
