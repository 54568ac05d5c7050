/*
 * Parses channel type filter strings, such as "super" or "nonsuper", into enum entries by
 * case-insensitive match.
 */
package channel

enum class ChannelTypeFilter(
    val value: String
) {
    ALL("all"),
    SUPER_CHANNEL_ONLY("super"),
    BROADCAST_CHANNEL_ONLY("broadcast_only"),
    EXCLUSIVE_CHANNEL_ONLY("exclusive_only"),
    NONSUPER_CHANNEL_ONLY("nonsuper");

    companion object {
        fun fromValue(value: String?): ChannelTypeFilter {
            entries.forEach {
                if (it.value.equals(value, true)) {
                    return it
                }
            }
            // Null or unrecognised values resolve to ALL, so callers never receive null.
            return ALL
        }
    }
}
