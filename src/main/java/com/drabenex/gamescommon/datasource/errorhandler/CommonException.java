package com.drabenex.gamescommon.datasource.errorhandler;

import com.drabenex.gamescommon.R;
import com.drabenex.tools.errormapper.IErrorException;

/**
 * A failure of a common (social, chat, gifting) request: the server's error code and message.
 */
public class CommonException extends RuntimeException implements IErrorException {

    private final int code;

    public CommonException(int code, String message) {
        super(message);
        this.code = code;
    }

    @Override
    public int getCode() {
        return code;
    }

    /**
     * No code has a message of its own: the error mapper falls back to the default one.
     */
    @Override
    public int getErrorMessage() {
        return 0;
    }

    @Override
    public int getDefaultErrorMessage() {
        return R.string.unknown_error;
    }
}
