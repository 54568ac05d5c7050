/*
 * Internal helpers on MessageListParams: a copy with a reset payload filter and a bracketed size
 * string.
 */
package app.query2

import app.payload.MessagePayloadFilter

internal fun MessageListParams.withDefaultPayloadFilter(): MessageListParams {
    // Only the copy is changed; the receiver keeps its filter.
    return copy().also { it.messagePayloadFilter = MessagePayloadFilter.default() } // apply filter to fixed value (copy)
}

/**
 * Example: previous 30, next 0 gives [30, 0].
 */
internal fun MessageListParams.toRangeString(): String = "[$previousResultSize, $nextResultSize]"
