/*
 * Maps key strings, matched case-insensitively, to module types, each of which prefixes values
 * with its shortcut.
 */
package app.core

enum class ModuleType(
    private val key: String,
    private val shortCut: String
) {
    None("none", ""),
    Core("core", "c"),
    UIKit("sb_uikit", "u"),
    AIAgent("ai_agent", "a");

    /**
     * Prepends the shortcut, so Core.getValue("42") returns "c42".
     */
    fun getValue(
        value: String
    ): String = "${shortCut}${value}"

    companion object {
        /**
         * Any key matching no entry gives None rather than failing.
         */
        fun fromKey(key: String): ModuleType =
            entries.firstOrNull {
                it.key.equals(key, true)
            } ?: None
    }
}
