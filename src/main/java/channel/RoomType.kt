/*
 * Parses room type strings ignoring case, so null or unrecognized values default to GROUP.
 */
package channel

public enum class RoomType(val value: String) {
    OPEN("open"), GROUP("group"), FEED("feed");
    public companion object {
        public fun fromValue(value: String?): RoomType = values().find { it.value.equals(value, ignoreCase = true) } ?: GROUP
    }
}
