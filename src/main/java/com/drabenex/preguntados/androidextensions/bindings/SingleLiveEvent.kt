package com.drabenex.preguntados.androidextensions.bindings

import android.util.Log
import androidx.annotation.MainThread
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import java.util.concurrent.atomic.AtomicBoolean

/**
 * A lifecycle-aware observable that only delivers values set after the last delivery.
 *
 *
 * This LiveData only calls the observer if there's an explicit call to setValue() or call().
 *
 *
 * Note that only one observer is going to be notified of changes.
 */
class SingleLiveEvent<T> : MutableLiveData<T>() {

    /**
     * Raised by every setValue and cleared by the first wrapper that delivers, so each value is
     * delivered at most once.
     */
    private val mPending = AtomicBoolean(false)

    @MainThread
    override fun observe(owner: LifecycleOwner, observer: Observer<in T>) {
        // Only a warning: all wrappers share mPending, so whichever observer runs first consumes
        // the value.
        if (hasActiveObservers()) {
            Log.w(
                TAG,
                "Multiple observers registered but only one will be notified of changes."
            )
        }

        // Forward the value only if it has not been delivered yet
        super.observe(owner, Observer { t ->
            if (mPending.compareAndSet(true, false)) {
                observer.onChanged(t)
            }
        })
    }

    @MainThread
    override fun setValue(value: T?) {
        // Must precede super.setValue, which dispatches synchronously to wrappers that check this
        // flag.
        mPending.set(true)
        super.setValue(value)
    }

    @MainThread
    fun call() {
        // Fires the event with a null value.
        value = null
    }

    companion object {
        private const val TAG = "SingleLiveEvent"
    }
}
