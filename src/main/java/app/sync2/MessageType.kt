/*
 * Names three message kinds by short codes, and fromValue maps extra codes onto the same kinds.
 */
package app.sync2

enum class MessageType(
    val value: String,
) {
    ADMIN_MESSAGE("ADMM"),
    USER_MESSAGE("MESG"),
    FILE_MESSAGE("FILE");

    companion object {
        /**
         * Matching is exact and case-sensitive; any code not listed gives null.
         */
        fun fromValue(messageType: String): MessageType? =
            when (messageType) {
                ADMIN_MESSAGE.value, "BRDM", "AEDI" -> ADMIN_MESSAGE
                USER_MESSAGE.value, "MEDI" -> USER_MESSAGE
                FILE_MESSAGE.value, "FEDI" -> FILE_MESSAGE
                else -> null
            }
    }
}
