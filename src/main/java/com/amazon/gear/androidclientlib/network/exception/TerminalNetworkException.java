package com.amazon.gear.androidclientlib.network.exception;

/**
 * Exception for cases where re-trying would be useless. Usually occurs if request is incorrecly formed.
 */

public class TerminalNetworkException extends Exception {
    /**
     * getMessage and toString return only this field. The no-arg and Throwable-only constructors
     * leave it null, so both methods then return null.
     */
    private String message = null;

    public TerminalNetworkException() {
        super();
    }

    @Override
    public String getMessage() {
        return message;
    }

    @Override
    public String toString() {
        return message;
    }

    public TerminalNetworkException(String message) {
        super(message);
        this.message = message;
    }

    public TerminalNetworkException(Throwable t) {
        super(t);
    }

    public TerminalNetworkException(String message, Throwable t) {
        super(message, t);
        this.message = message;
    }
}
