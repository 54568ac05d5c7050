/*
 * A MutableLiveData that delivers each value set at most once, rather than replaying the last
 * value when an observer is attached again. setValue raises a pending flag, and the wrapper
 * observer installed by observe forwards a value only if it can clear that flag. The first wrapper
 * to see a value consumes it and later ones skip it.
 */
package com.drabenex.preguntados.androidextensions.bindings;

import android.util.Log;

import androidx.annotation.MainThread;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import kotlin.jvm.internal.Intrinsics;

import java.util.concurrent.atomic.AtomicBoolean;

public final class SingleLiveEvent<T> extends MutableLiveData<T> {
    private static final String TAG = "SingleLiveEvent";
    public static final Companion Companion = new Companion();
    /**
     * Raised by setValue and cleared by the first observer wrapper that forwards; compareAndSet
     * makes the check and the clear one atomic step.
     */
    private final AtomicBoolean mPending = new AtomicBoolean(false);

    @MainThread
    public final void call() {
        // Signals an event with no payload; the flag is still raised, so one observer receives
        // null.
        setValue(null);
    }

    @MainThread
    public void observe(LifecycleOwner owner, final Observer<? super T> observer) {
        Intrinsics.checkParameterIsNotNull(owner, "owner");
        Intrinsics.checkParameterIsNotNull(observer, "observer");
        // Only a warning: the registration still goes ahead, but because the first wrapper to run
        // clears the flag, only one observer gets each value.
        if (hasActiveObservers()) {
            Log.w(TAG, "Multiple observers registered but only one will be notified of changes.");
        }
        super.observe(owner, new Observer<T>() {
            public final void onChanged(T t) {
                // Forward each value set only once.
                if (mPending.compareAndSet(true, false)) {
                    observer.onChanged(t);
                }
            }
        });
    }

    @MainThread
    public void setValue(T t) {
        // The flag must be raised before super.setValue, which dispatches at once to active
        // observers; raised afterwards, they would find it false and drop the value.
        this.mPending.set(true);
        super.setValue(t);
    }

    public static final class Companion {
        private Companion() {
        }
    }
}
