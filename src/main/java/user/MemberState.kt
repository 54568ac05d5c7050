package user

import chat.query.ChannelInvitationFilter

/** Where a user stands in a group channel; [value] is the word the cache's member_state column holds. */
enum class MemberState(val value: String) {
    NONE("none"),
    INVITED("invited"),
    JOINED("joined"),
    LEFT("left");

    /** Whether a channel where the user stands so passes [filter] (the same states as the cache's member_state query). */
    fun matches(filter: ChannelInvitationFilter): Boolean = when (filter) {
        ChannelInvitationFilter.ALL -> true
        ChannelInvitationFilter.JOINED -> this == JOINED
        ChannelInvitationFilter.INVITED,
        ChannelInvitationFilter.INVITED_BY_FRIEND,
        ChannelInvitationFilter.INVITED_BY_NON_FRIEND -> this == INVITED
    }

    companion object {
        /** Case is ignored; null or an unknown word is NONE. */
        fun fromValue(value: String?): MemberState = entries.find { it.value.equals(value, ignoreCase = true) } ?: NONE
    }
}
