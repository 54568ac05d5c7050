package chat.query

public enum class ChannelSearchField(public val value: String) {
    /**
     * Search by member nickname.
     */
    MEMBER_NICKNAME("member_nickname"),

    /**
     * Search by channel name.
     */
    CHANNEL_NAME("channel_name");

    public companion object {
        /**
         * Unlike the other lookups, an unknown value returns null instead of a default.
         */
        public fun fromValue(value: String): ChannelSearchField? = values().firstOrNull { it.value.equals(value, ignoreCase = true) }
    }
}
