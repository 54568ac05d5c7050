package app.util

import java.util.UUID

/** Ids for the chat library's requests. */
object FutureUtils {
    /** A new random id, unique for each call (the req_id of a command that waits for its ack). */
    fun uniqueId(): String = UUID.randomUUID().toString()
}
