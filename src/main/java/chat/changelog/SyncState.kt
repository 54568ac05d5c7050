package chat.changelog

/** Where a sync task stands: running, done, or disposed before it could finish. */
enum class SyncState {
    RUNNING,
    DONE,
    DISPOSED,
}
