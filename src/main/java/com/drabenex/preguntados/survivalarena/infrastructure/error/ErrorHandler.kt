/*
 * Thin facade that passes each call unchanged to the wrapped ErrorModule: reporting a throwable or
 * a numeric code, and attaching or detaching an activity that displays errors.
 */
package com.drabenex.preguntados.survivalarena.infrastructure.error

import androidx.appcompat.app.AppCompatActivity
import com.drabenex.preguntados.error.ErrorModule

class ErrorHandler(private val errorModule: ErrorModule) {

    fun notify(throwable: Throwable) {
        errorModule.newError(throwable)
    }

    fun notify(errorCode: Long) {
        errorModule.newError(errorCode)
    }

    fun removeErrorsObserver(activity: AppCompatActivity) {
        errorModule.removeErrorObservers(activity)
    }

    fun showErrorsIn(activity: AppCompatActivity) {
        errorModule.showErrorsIn(activity)
    }
}
