package chat.query

public enum class ChannelMembershipFilter(public val value: String) {
    /**
     * All channels.
     */
    ALL("all"),

    /**
     * Only channels the user has been invited to.
     */
    INVITED("invited_only"),

    /**
     * A channel where the inviter is also a friend of the current user
     */
    INVITED_BY_FRIEND("invited_by_friend"),

    /**
     * A channel where the inviter is not a friend of the current user
     */
    INVITED_BY_NON_FRIEND("invited_by_non_friend"),

    /**
     * Only channels the user has joined.
     */
    JOINED("joined_only");

    /**
     * Kept without members so extensions can be attached. There is no fromValue, so there is no
     * fallback default.
     */
    public companion object
}
