package chat.query

public enum class ChannelHiddenMode(public val value: String) {
    /**
     * Query all channels, regardless of their hide setting.
     */
    ALL("all"),

    /**
     * Query only unhidden channels.
     */
    UNHIDDEN("unhidden_only"),

    /**
     * Query only hidden channels.
     */
    HIDDEN("hidden_only"),

    /**
     * Query only hidden channels that allow being unhidden automatically.
     */
    HIDDEN_ALLOW_AUTO_UNHIDE("hidden_allow_auto_unhide"),

    /**
     * Query only hidden channels that prevent being unhidden automatically.
     */
    HIDDEN_PREVENT_AUTO_UNHIDE("hidden_prevent_auto_unhide");

    public companion object {
        /**
         * Current names match ignoring case. The older "unhidden" and "hidden" match exactly.
         * Anything else, including null, gives UNHIDDEN.
         */
        public fun fromValue(value: String?): ChannelHiddenMode = values().firstOrNull { it.value.equals(value, ignoreCase = true) } ?: fromLegacyValue(value) ?: UNHIDDEN
        private fun fromLegacyValue(value: String?): ChannelHiddenMode? = when (value) {
            "unhidden" -> UNHIDDEN
            "hidden" -> HIDDEN
            else -> null
        }
    }
}
