/*
 * Registers LiveData observers tied to a lifecycle owner that pass each emitted value to a
 * callback. Every variant wraps the callback in an Observer that routes through a dispatch helper,
 * and all four helpers behave the same way.
 */
package com.drabenex.preguntados.androidextensions.bindings

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer

fun <T> LifecycleOwner.onChange(liveData: LiveData<T>, onChange: (T) -> Unit) {
    liveData.observe(this, Observer {
        dispatchToOwner(onChange, it)
    })
}

fun <T> AppCompatActivity.onChange(liveData: LiveData<T>, onChange: (T) -> Unit) {
    liveData.observe(this, Observer {
        dispatchToActivity(onChange, it)
    })
}

fun <T> Fragment.onChange(liveData: LiveData<T>, onChange: (T) -> Unit) {
    // Uses the fragment's view lifecycle, so observation stops when the view is destroyed. Calling
    // this before the view exists throws.
    liveData.observe(viewLifecycleOwner, Observer {
        dispatchToFragment(onChange, it)
    })
}

internal fun <T> dispatchToOwner(function: (T) -> Unit, it: T?) {
    // A null emission, such as one from setting the value to null, is dropped and the function is
    // not called.
    it?.let { function(it) }
}

internal fun <T> dispatchToActivity(function: (T) -> Unit, it: T?) {
    it?.let { function(it) }
}

internal fun <T> dispatchToFragment(function: (T) -> Unit, it: T?) {
    it?.let { function(it) }
}

internal fun <T> dispatchToOwnerAction(function: (T) -> Unit, it: T?) {
    it?.let { function(it) }
}

fun <T> LiveData<T>.onNewValueForOwner(owner: LifecycleOwner, action: (T) -> Unit) {
    this.observe(owner, Observer {
        dispatchToOwnerAction(action, it)
    })
}
