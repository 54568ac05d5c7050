package app.session

/** The kind of a user event ("cat" of a USEV command); the event's data tells the rest. */
enum class UserEventCategory(val value: Int) {
    NONE(0),
    USER_BLOCK(1),
    USER_UNBLOCK(2);

    companion object {
        fun fromValue(value: Int): UserEventCategory = values().firstOrNull { it.value == value } ?: NONE
    }
}
