package com.drabenex.preguntados.utils;

/**
 * Receives either the result of a call or the exception it failed with.
 */
public interface SuccessListener<T> {

    /**
     * Called when a call succeeds.
     */
    void onSuccess(T result);

    /**
     * Called when a call fails.
     */
    void onFail(final Exception exception);

}
