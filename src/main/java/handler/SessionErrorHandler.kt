package handler

import app.push.PushTokenRegistrationStatus
import exception.SendbirdException

/** Receives the result of a push token registration. */
fun interface SessionErrorHandler {
    fun onRegistered(status: PushTokenRegistrationStatus, e: SendbirdException?)
}
