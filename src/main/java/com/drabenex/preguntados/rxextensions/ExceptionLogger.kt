/*
 * Writes a Throwable and its message to Android's error log; a null Throwable only leaves an
 * ErrorTracker breadcrumb.
 */
package com.drabenex.preguntados.rxextensions

import android.util.Log
import com.drabenex.errortracker.ErrorTracker

object ExceptionLogger {

    fun log(e: Throwable?) {
        if (e == null) {
            ErrorTracker.leaveBreadcrumb("Throwable is null")
        } else {
            Log.e("ExceptionLogger", e.message, e)
        }
    }
}
