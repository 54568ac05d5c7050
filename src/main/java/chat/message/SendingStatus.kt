package chat.message

/** Where a message is on its way to the server; value is the form stored in the cache and sent as request_state. */
enum class SendingStatus(val value: String) {
    NONE("none"),
    PENDING("pending"),
    FAILED("failed"),
    SUCCEEDED("succeeded"),
    CANCELED("canceled");

    /** The message is as the server has it: not in one of the local states (pending, failed, canceled). */
    val isFromServer: Boolean get() = this == NONE || this == SUCCEEDED

    companion object {
        /** Case-insensitive; null or unknown values read as NONE. */
        fun fromValue(value: String?): SendingStatus =
            entries.firstOrNull { it.value.equals(value, ignoreCase = true) } ?: NONE
    }
}
