/*
 * Callback that receives either a task's result or the exception that ended it.
 */
package com.amazon.gear.androidclientlib.retry;

public interface ResultHandler<V> {
    public void onSuccess(V result);
    public void onFailure(Exception e);
}
