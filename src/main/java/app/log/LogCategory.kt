package app.log

/** The area a Logger message comes from; its name is the tag the message is written under. */
internal enum class LogCategory {
    MESSAGE_SYNC,
    CHANNEL_SYNC,
    DB,
    AUTO_RESENDER,
}
