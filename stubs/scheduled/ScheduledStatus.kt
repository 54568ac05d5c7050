// A stand-in for a missing piece of the chat SDK copy, written from its callers: the state of a scheduled message on the server.
package scheduled

enum class ScheduledStatus(val value: String) {
    PENDING("pending"),
    IN_QUEUE("in_queue"),
    SENT("sent"),
    FAILED("failed"),
    CANCELED("canceled");

    companion object {
        fun fromValue(value: String?): ScheduledStatus = entries.firstOrNull { it.value.equals(value, ignoreCase = true) } ?: PENDING
    }
}
