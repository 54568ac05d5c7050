/*
 * Sends a throwable to Android's error log and to ExceptionLogger.
 */
package com.drabenex.preguntados.elrerio.common.infrastructure.error

import android.util.Log
import com.drabenex.preguntados.rxextensions.ExceptionLogger

fun Throwable.log() {
    Log.e("PIC_DUEL","error: $this")
    ExceptionLogger.log(this)
}
