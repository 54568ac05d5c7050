/*
 * Holds one message's form: its key, fields and submission state.
 */
package chat.message

data class Form(
    val messageId: Long,
    val formKey: String,
    val formFields: List<FormField>,
    val isSubmitted: Boolean
) {
    companion object {
    }
}
