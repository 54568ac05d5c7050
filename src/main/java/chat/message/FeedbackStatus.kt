package chat.message

/**
 * Whether a message takes feedback and whether it was given: NOT_APPLICABLE (no feedback object),
 * NO_FEEDBACK (an empty one), SUBMITTED (the feedback itself).
 */
enum class FeedbackStatus {
    NOT_APPLICABLE,
    NO_FEEDBACK,
    SUBMITTED,
}
