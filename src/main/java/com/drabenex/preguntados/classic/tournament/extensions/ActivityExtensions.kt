package com.drabenex.preguntados.classic.tournament.extensions

import android.app.Activity
import android.view.View
import androidx.annotation.IdRes
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData

// The in-progress ranking screen's names for the module's view binding and live data observer.
fun <T : View> Activity.bindView(@IdRes idRes: Int): Lazy<T> = UIBindingsKt.bind(this, idRes)

fun <T> observe(owner: LifecycleOwner, liveData: LiveData<T>, onChange: (T) -> Unit) =
    LiveDataExtensionsKt.onChange(owner, liveData, onChange)
