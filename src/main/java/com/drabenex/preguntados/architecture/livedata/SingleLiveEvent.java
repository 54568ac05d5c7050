/*
 * Turns a MutableLiveData value into a one-shot event: setValue raises a pending flag, and each
 * observer is wrapped so that it forwards the value only if it clears that flag.
 */
package com.drabenex.preguntados.architecture.livedata;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;
import android.util.Log;

import java.util.concurrent.atomic.AtomicBoolean;

// Delivers each value set to a single observer only once
public class SingleLiveEvent<T> extends MutableLiveData<T> {
    private static final String TAG = "SingleLiveEvent";

    final AtomicBoolean pending = new AtomicBoolean(false);

    @Override
    public void observe(LifecycleOwner owner, final Observer<? super T> observer) {
        if (hasActiveObservers()) {
            Log.w(TAG, "Multiple observers registered but only one will be notified of changes.");
        }

        super.observe(owner, new Observer<T>() {
            @Override
            public void onChanged(T t) {
                // compareAndSet lets exactly one wrapper consume each value. When a lifecycle
                // restart redelivers the last value, the flag is already cleared and the value is
                // dropped.
                if (pending.compareAndSet(true, false)) {
                    observer.onChanged(t);
                }
            }
        });
    }

    @Override
    public void setValue(T t) {
        pending.set(true);
        super.setValue(t);
    }

    public void call() {
        // Sets null as the value to fire the event for observers that need no payload.
        setValue(null);
    }
}
