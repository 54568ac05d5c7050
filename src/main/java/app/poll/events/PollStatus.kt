/*
 * Maps status strings to OPEN or CLOSED, ignoring case and treating null or unknown values as
 * CLOSED; "Open" gives OPEN and "pending" gives CLOSED.
 */
package app.poll.events

enum class PollStatus(internal val value: String) {
    OPEN("open"),
    CLOSED("closed");

    companion object {
        fun fromValue(value: String?): PollStatus {
            return PollStatus.values().firstOrNull {
                it.value.equals(value, ignoreCase = true)
            } ?: CLOSED
        }
    }
}
