package app.cache2

/** Runs [block] on the receiver while holding the receiver's monitor. */
fun <T : Any, R> T.withLock(block: T.() -> R): R {
    // Locks the receiver itself, sharing its monitor with any other synchronized(receiver) code.
    return synchronized(this) {
        block(this)
    }
}
