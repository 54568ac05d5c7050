package chat.message

/**
 * An answer given to a form field; [value] is the text that the field's pattern checks.
 */
data class Answer(val value: String)
