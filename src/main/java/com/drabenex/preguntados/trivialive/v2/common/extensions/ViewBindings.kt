@file:JvmName("ViewBindingsKt")

package com.drabenex.preguntados.trivialive.v2.common.extensions

import android.app.Activity
import android.view.View

/** The activity's view of the given id, looked up on first use. */
fun <T : View> Activity.bindView(id: Int): Lazy<T> = lazy(LazyThreadSafetyMode.NONE) { findViewById<T>(id)!! }
