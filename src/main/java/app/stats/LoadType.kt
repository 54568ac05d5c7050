package app.stats

/**
 * An enum used to determine the scope of the local cache event
 * sent to the server.
 */
internal enum class LoadType {
    /**
     * Sent lowercased as measured_on, so renaming changes the wire value.
     */
    INITIAL_LOAD,
    LOAD_NEXT,
    LOAD_PREV,
    BACK_SYNC,
    CHANNEL_BACK_SYNC,
    CHANNEL_CHANGE_LOG_SYNC,
    GAP_CHECK,
    ;
}
