/*
 * Reads the component the chooser picked from an intent, and defines the fallback name used when
 * there is none.
 */
@file:JvmName("ShareSelectionReceiverKt")

package com.drabenex.preguntados.sharing

import android.content.ComponentName
import android.content.Intent

fun Intent.getChosenComponentName(): ComponentName? {
    return getParcelableExtra(Intent.EXTRA_CHOSEN_COMPONENT)
}

const val UNKNOWN = "unknown"
