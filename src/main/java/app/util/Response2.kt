package app.util

import exception.SendbirdException

/** The result of a request: its value, or the error that ended it (isHandled: a fallback already ran). */
sealed class Response2<out T> {
    data class Success<out T>(val value: T) : Response2<T>()
    data class Failure(val e: SendbirdException, val isHandled: Boolean = false) : Response2<Nothing>()
}
