package exception

/** Another name of SendbirdException, the chat library's error (same constructors, same code). */
typealias ChatException = SendbirdException
