package chat.changelog

/**
 * Stored on every TriggeredChannelEvent to record which cause produced it.
 */
internal enum class SyncTrigger {
    CONSTRUCTOR,
    FETCH,
    DISPOSE,
}
