package user

/** Where a user stands in a group channel; [value] is the word the cache's member_state column holds. */
enum class MemberState(val value: String) {
    NONE("none"),
    INVITED("invited"),
    JOINED("joined"),
    LEFT("left");

    companion object {
        /** Case is ignored; null or an unknown word is NONE. */
        fun fromValue(value: String?): MemberState = entries.find { it.value.equals(value, ignoreCase = true) } ?: NONE
    }
}
