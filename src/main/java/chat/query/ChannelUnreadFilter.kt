/*
 * Filters channels by unread state, with case-insensitive lookup from string values.
 */
package chat.query

public enum class ChannelUnreadFilter(public val value: String) {
    ALL("all"),
    UNREAD_MESSAGE("unread_message");

    public companion object {
        /**
         * Null or unrecognised values fall back to ALL.
         */
        public fun fromValue(value: String?): ChannelUnreadFilter = values().firstOrNull { it.value.equals(value, ignoreCase = true) } ?: ALL
    }
}
