/*
 * A runtime exception for a session that needs a new login; through IErrorException it reports the
 * relogin string for both messages and a fixed code.
 */
package com.drabenex.tools.api.exception;

import com.drabenex.tools.R;
import com.drabenex.tools.errormapper.IErrorException;

public class AuthenticationException extends RuntimeException implements IErrorException {

    private static final long serialVersionUID = 1L;

    /**
     * Returned by getCode, so every instance reports 403.
     */
    public static final int SESSION_SPIRED_CODE = 403;

    public AuthenticationException() {

    }

    @Override
    public int getDefaultErrorMessage() {
        return R.string.error_relogin;
    }

    @Override
    public int getErrorMessage() {
        return R.string.error_relogin;
    }

    @Override
    public int getCode() {
        return SESSION_SPIRED_CODE;
    }

}
