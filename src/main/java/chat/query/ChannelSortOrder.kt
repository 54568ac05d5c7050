/*
 * Lists channel sort orders, each with a numeric code and a string value, and maps each order to a
 * pagination direction.
 */
package chat.query

import app.chat.main.PaginationDirection

public enum class ChannelSortOrder(internal val numValue: Int, public val value: String) {
    /**
     * Sort chronologically.
     */
    CHRONOLOGICAL(0, "chronological"),

    /**
     * Sort by latest messages.
     */
    LATEST_LAST_MESSAGE(1, "latest_last_message"),

    /**
     * Sort by channel names in alphabetical order.
     */
    CHANNEL_NAME_ALPHABETICAL(2, "channel_name_alphabetical"),

    /**
     * Sort by metadata values in alphabetical order.
     */
    METADATA_VALUE_ALPHABETICAL(3, "metadata_value_alphabetical");

    /**
     * Only name-alphabetical order pages ascending; the other three, including metadata
     * alphabetical, page descending.
     */
    public fun getChannelSortOrder(): PaginationDirection = when (this) {
        CHANNEL_NAME_ALPHABETICAL -> PaginationDirection.ASC
        else -> PaginationDirection.DESC
    }

    public companion object {
        /**
         * A null or unknown code, such as 7, falls back to LATEST_LAST_MESSAGE.
         */
        internal fun fromNumValue(value: Int?): ChannelSortOrder = values().firstOrNull { it.numValue == value } ?: LATEST_LAST_MESSAGE
        /**
         * The match ignores case, so "CHRONOLOGICAL" gives CHRONOLOGICAL.
         */
        public fun fromValue(value: String?): ChannelSortOrder = values().firstOrNull { it.value.equals(value, ignoreCase = true) } ?: LATEST_LAST_MESSAGE
    }
}
