package chat.message

/** The push priority of a notification message ("priority"); an unknown value reads as NORMAL. */
enum class NotificationPriority(val value: String) {
    HIGH("high"),
    NORMAL("normal");

    companion object {
        @JvmStatic
        fun fromValue(value: String?): NotificationPriority = values().firstOrNull { it.value == value } ?: NORMAL
    }
}
