/*
 * Helpers that send a throwable to ExceptionLogger, and attach or detach an activity as the place
 * where the shared error handler shows errors.
 */
package com.drabenex.preguntados.survivalarena.infrastructure.error

import androidx.appcompat.app.AppCompatActivity
import com.drabenex.preguntados.rxextensions.ExceptionLogger

fun Throwable.log(errorCode: Long? = null) {
    ExceptionLogger.log(this)
}

fun AppCompatActivity.removeSubscriptionForErrors() {
    ErrorHandlerProvider.getErrorHandler(applicationContext).removeErrorsObserver(this)
}

fun AppCompatActivity.subscribeForErrors() {
    ErrorHandlerProvider.getErrorHandler(applicationContext).showErrorsIn(this)
}
