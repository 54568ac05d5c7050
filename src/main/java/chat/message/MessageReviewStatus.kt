package chat.message

/**
 * Where a reviewed message stands ("status" of a message's review_info, see [MessageReviewInfo]).
 * Only the status that the tree names is listed; an unknown value reads as null.
 */
enum class MessageReviewStatus(val value: String) {
    IN_REVIEW("in_review");

    companion object {
        fun fromValue(value: String): MessageReviewStatus? = entries.firstOrNull { it.value == value }
    }
}
