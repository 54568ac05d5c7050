/*
 * Adds PendingIntent mutability flags to a base value; the mutable flag is added only on Android
 * 12 (S) and later.
 */
package com.drabenex.preguntados.androidextensions

import android.app.PendingIntent
import android.os.Build

fun addImmutableFlag(baseFlags: Int) =
    baseFlags or PendingIntent.FLAG_IMMUTABLE

fun addMutableFlag(baseFlags: Int) =
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
        baseFlags or PendingIntent.FLAG_MUTABLE
    } else {
        baseFlags
    }
