/*
 * Two suppression modes, each carrying its lowercase string value.
 */
package chat.message

enum class SuppressionMode(val value: String) {
    DEFAULT("default"),
    SUPPRESS("suppress"),
    ;

    companion object
}
