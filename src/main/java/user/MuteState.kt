package user

/** A mute of the current user in a channel: why, and until when (ms; -1 for no end). */
data class MuteState(val description: String?, val endAt: Long)
