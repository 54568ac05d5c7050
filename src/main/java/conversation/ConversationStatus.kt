/*
 * Conversation states with their wire strings; from matches exactly, so "Closed" or any unknown
 * string gives OPEN.
 */
package conversation

enum class ConversationStatus(val value: String) {
    OPEN("open"),
    CLOSED("closed");

    companion object {
        @JvmStatic
        internal fun from(value: String): ConversationStatus {
            return values().find { it.value == value } ?: OPEN
        }
    }
}
