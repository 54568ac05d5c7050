package chat.message

import java.util.regex.PatternSyntaxException

data class FormField(
    val messageId: Long,
    val key: String,
    val title: String,
    val inputType: InputType,
    val regex: String?,
    val placeholder: String?,
    val required: Boolean,
    val answer: Answer?
) {
    /**
     * Declared in the body, so data-class equals, hashCode and copy ignore it.
     */
    var draftAnswer: Answer? = null

    // The draft answer must match the pattern, and a required field must have one.
    fun isValid(): Boolean {
        val draft = draftAnswer
        if (draft != null && !matchesRegex(draft.value)) {
            return false
        }
        // An optional field without a draft is valid. The stored answer is never consulted.
        return !required || draft != null
    }

    // A missing or invalid pattern accepts any input.
    fun matchesRegex(s: String): Boolean {
        val pattern = regex ?: return true
        return try {
            Regex(pattern).matches(s)
        } catch (e: PatternSyntaxException) {
            true
        }
    }

    companion object {
    }
}
