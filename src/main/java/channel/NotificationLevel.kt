/*
 * Parses notification levels from their string values ignoring case, so null or unknown strings
 * fall back to ALL.
 */
package channel

public enum class NotificationLevel(val value: String) {
    ALL("all"), UNREAD_MESSAGE_COUNT_ONLY("unread_message_count_only"), UNREAD_MENTION_COUNT_ONLY("unread_mention_count_only"), OFF("off");
    public companion object {
        public fun fromValue(value: String?): NotificationLevel = values().find { it.value.equals(value, ignoreCase = true) } ?: ALL
    }
}
