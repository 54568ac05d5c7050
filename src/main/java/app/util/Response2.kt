package app.util

import exception.SendbirdException

/** The result of a request: its value, or the error that ended it (isHandled: a fallback already ran). */
sealed class Response2<out T> {
    /** The error of a failure, null for a success. */
    fun getExceptionOrNull(): SendbirdException? = (this as? Failure)?.e

    data class Success<out T>(val value: T) : Response2<T>()
    data class Failure(val e: SendbirdException, val isHandled: Boolean = false) : Response2<Nothing>() {
        val exception: SendbirdException get() = e
    }
}

/** The same result under the name the stats and user list queries use. */
typealias Response<T> = Response2<T>
