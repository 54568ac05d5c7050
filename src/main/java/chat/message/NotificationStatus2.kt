package chat.message

/**
 * Whether a feed channel's notification message was read ("message_status" of a message; the tree
 * gives "NONE" as the value read when it is missing, "READ" is this library's choice).
 */
enum class NotificationStatus2(val value: String) {
    NONE("NONE"),
    READ("READ");

    companion object {
        /** Unknown values read as NONE. */
        fun fromValue(value: String): NotificationStatus2 = values().firstOrNull { it.value == value } ?: NONE
    }
}
