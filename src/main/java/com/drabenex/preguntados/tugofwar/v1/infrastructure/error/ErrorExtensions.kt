/*
 * Logs the receiver throwable at error level to Logcat, then hands it to ExceptionLogger.
 */
package com.drabenex.preguntados.tugofwar.v1.infrastructure.error

import android.util.Log
import com.drabenex.preguntados.rxextensions.ExceptionLogger

fun Throwable.log() {
    Log.e("TUG_OF_WAR", "error: $this")
    ExceptionLogger.log(this)
}
