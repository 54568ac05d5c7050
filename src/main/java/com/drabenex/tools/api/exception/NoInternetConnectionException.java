/*
 * Deprecated unchecked error for the IErrorException mapping, carrying code 1 and the
 * no_internet_connection string resource as both its message and its default message.
 */
package com.drabenex.tools.api.exception;

import com.drabenex.tools.R;
import com.drabenex.tools.errormapper.IErrorException;

@Deprecated
public class NoInternetConnectionException extends RuntimeException implements IErrorException {

    private static final long serialVersionUID = 1L;

    public static final int CODE = 1;

    @Override
    public int getErrorMessage() {
        return R.string.no_internet_connection;
    }

    @Override
    public int getCode() {
        return CODE;
    }

    @Override
    public int getDefaultErrorMessage() {
        return R.string.no_internet_connection;
    }

}
