package notification

/**
 * Stand-in for the chat SDK's missing notifications module, which a session start stops and a
 * logout clears. No such module is in the tree, so both have nothing to act on; the chat service
 * is not rebuilt.
 */
object Notifications {
    fun stop() {}

    fun clear() {}
}
