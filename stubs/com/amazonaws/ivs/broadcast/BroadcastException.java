// Stand-in for the Amazon IVS broadcast SDK's BroadcastException (com.amazonaws.ivs.broadcast, not served): an
// SDK error with its source, type, code and whether it is fatal.
package com.amazonaws.ivs.broadcast;

public class BroadcastException extends RuntimeException {
    private final String source;
    private final ErrorType error;
    private final int code;
    private final boolean isFatal;

    public BroadcastException(String source, ErrorType error, int code, String detail, boolean isFatal) {
        super(detail);
        this.source = source;
        this.error = error;
        this.code = code;
        this.isFatal = isFatal;
    }

    public ErrorType getError() {
        return error;
    }

    public int getCode() {
        return code;
    }
}
