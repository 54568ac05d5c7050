package com.amazon.gear.androidclientlib.network.exception;

/**
 * Exception for cases where re-trying would be useful. Usually occurs when server side is throwing some resource issue.
 */

public class TransientNetworkException extends Exception {
    /**
     * getMessage and toString return only this field. The no-arg and Throwable-only constructors
     * leave it null, so both methods then return null.
     */
    private String message = null;

    public TransientNetworkException() {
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

    public TransientNetworkException(String message) {
        super(message);
        this.message = message;
    }

    public TransientNetworkException(Throwable t) {
        super(t);
    }

    public TransientNetworkException(String message, Throwable t) {
        super(message, t);
        this.message = message;
    }
}
