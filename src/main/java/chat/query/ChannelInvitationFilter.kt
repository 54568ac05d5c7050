package chat.query

public enum class ChannelInvitationFilter(public val value: String) {
    /**
     * Retrieve all channels.
     */
    ALL("all"),

    /**
     * Retrieve only channels the user has received invitations for.
     */
    INVITED("invited_only"),

    /**
     * Retrieve only channels with invitations from friends.
     */
    INVITED_BY_FRIEND("invited_by_friend"),

    /**
     * Retrieve only channels with invitations from non-friends.
     */
    INVITED_BY_NON_FRIEND("invited_by_non_friend"),

    /**
     * Retrieve only channels the user has joined.
     */
    JOINED("joined_only");

    /**
     * Equals value except that INVITED and JOINED drop the "_only" suffix, e.g. INVITED gives
     * "invited".
     */
    internal val valueWithoutOnly: String
        get() = when (this) {
            INVITED -> "invited"
            JOINED -> "joined"
            else -> value
        }

    public companion object {
        /**
         * Unknown or null input gives ALL. Matching ignores case.
         */
        public fun fromValue(value: String?): ChannelInvitationFilter = values().firstOrNull { it.value.equals(value, ignoreCase = true) }
            ?: ALL
    }
}
