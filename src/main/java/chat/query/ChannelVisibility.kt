package chat.query

public enum class ChannelVisibility(public val value: String) {
    /**
     * Includes both public and private channels. (default)
     */
    ALL("all"),

    /**
     * Only includes public channels.
     */
    PUBLIC("public"),

    /**
     * Only includes private channels.
     */
    PRIVATE("private");

    public companion object {
        /**
         * Unknown or null input falls back to ALL, the documented default. Matching ignores case.
         */
        public fun fromValue(value: String?): ChannelVisibility = values().firstOrNull { it.value.equals(value, ignoreCase = true) } ?: ALL
    }
}
