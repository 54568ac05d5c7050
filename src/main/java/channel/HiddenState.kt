/*
 * Pairs each hidden state with its string form. fromValue matches case-insensitively and falls
 * back to UNHIDDEN for null or unknown strings.
 */
package channel

enum class HiddenState(val value: String) {
    UNHIDDEN("unhidden"),
    HIDDEN_ALLOW_AUTO_UNHIDE("hidden_allow_auto_unhide"),
    HIDDEN_PREVENT_AUTO_UNHIDE("hidden_prevent_auto_unhide");
    companion object {
        fun fromValue(value: String?) = values().firstOrNull { it.value.equals(value, true) } ?: UNHIDDEN
    }
}
