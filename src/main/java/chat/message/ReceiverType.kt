/*
 * Maps receiver strings to a type.
 */
package chat.message

enum class ReceiverType(val value: String) {
    USERS("users"),
    CHANNEL("channel");

    companion object {
        /**
         * Matches case-insensitively; null or unknown input yields USERS.
         */
        fun fromValue(value: String?): ReceiverType = entries.firstOrNull { it.value.equals(value, true) } ?: USERS
    }
}
