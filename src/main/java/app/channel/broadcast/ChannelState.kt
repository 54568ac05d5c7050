package app.channel.broadcast

/**
 * The kind of a channel event ("cat" of a SYEV command). The numeric values are this library's
 * own choice (no file of the tree gives them); unknown values read as NONE.
 */
enum class ChannelState(val value: Int) {
    NONE(0),
    CHANNEL_ENTER(1),
    CHANNEL_EXIT(2),
    USER_CHANNEL_MUTE(3),
    USER_CHANNEL_UNMUTE(4),
    USER_CHANNEL_BAN(5),
    USER_CHANNEL_UNBAN(6),
    CHANNEL_FREEZE(7),
    CHANNEL_UNFREEZE(8),
    TYPING_START(9),
    TYPING_END(10),
    CHANNEL_JOIN(11),
    CHANNEL_LEAVE(12),
    CHANNEL_OPERATOR_CHANGED(13),
    CHANNEL_INVITE(14),
    CHANNEL_DECLINE_INVITE(15),
    CHANNEL_PROP_CHANGED(16),
    CHANNEL_DELETED(17),
    CHANNEL_META_DATA_CHANGED(18),
    CHANNEL_META_COUNTERS_CHANGED(19),
    CHANNEL_HIDDEN(20),
    CHANNEL_UNHIDDEN(21),
    CHANNEL_PINNED_MESSAGE_UPDATED(22);

    /**
     * The event carries no new channel properties, so a cached channel is fetched again from the
     * server before the event is applied.
     */
    fun useWithoutCache(): Boolean = this == CHANNEL_PROP_CHANGED

    companion object {
        fun fromValue(value: Int): ChannelState = values().firstOrNull { it.value == value } ?: NONE
    }
}
