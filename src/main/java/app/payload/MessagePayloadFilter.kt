package app.payload

/**
 * Which optional parts of a message the server sends with it (sorted meta array, reactions,
 * thread info, parent message info); BaseMessage.applyFilter drops the parts left out.
 */
public data class MessagePayloadFilter(
    var includeMetaArray: Boolean = false,
    var includeReactions: Boolean = false,
    var includeThreadInfo: Boolean = false,
    var includeParentMessageInfo: Boolean = false
) {
    /** A copy of its own (the fields are plain values, so copy() already is one). */
    public fun deepCopy(): MessagePayloadFilter = copy()

    public companion object {
        /** The filter of a new params object: no optional part. */
        @JvmStatic
        public fun create(): MessagePayloadFilter = MessagePayloadFilter()

        /** The filter of the messages the local cache keeps: every optional part, so later lists can filter them. */
        @JvmStatic
        public fun default(): MessagePayloadFilter = MessagePayloadFilter(
            includeMetaArray = true,
            includeReactions = true,
            includeThreadInfo = true,
            includeParentMessageInfo = true
        )
    }
}

/** Puts the filter's flags into a request's query parameters. */
internal fun MutableMap<String, String?>.putPayloadFilters(filter: MessagePayloadFilter) {
    put("with_sorted_meta_array", filter.includeMetaArray.toString())
    put("include_reactions", filter.includeReactions.toString())
    put("include_thread_info", filter.includeThreadInfo.toString())
    put("include_parent_message_info", filter.includeParentMessageInfo.toString())
}
