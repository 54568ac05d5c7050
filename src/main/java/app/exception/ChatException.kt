package app.exception

/** The chat library's error under the name the handlers give it: the same class as exception.SendbirdException. */
typealias ChatException = exception.SendbirdException
