/*
 * Enumerates input kinds, each paired with its lowercase string value.
 */
package chat.message

enum class InputType(val value: String) {
    TEXT("text"),
    PHONE("phone"),
    EMAIL("email"),
    PASSWORD("password");

    companion object
}
