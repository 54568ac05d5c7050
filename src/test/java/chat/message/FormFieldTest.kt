/*
 * Checks FormField.isValid: the draft answer must fit the field's pattern, and a missing draft
 * fails only when the field is required.
 */
package chat.message

import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

class FormFieldTest {
    /**
     * Builds a TEXT field in which only the pattern, the required flag and the draft vary; a null
     * draft leaves draftAnswer null.
     */
    private fun field(regex: String?, required: Boolean, draft: String?) =
        FormField(1L, "key", "title", InputType.TEXT, regex, null, required, null)
            .apply { draftAnswer = draft?.let { Answer(it) } }

    @Test
    fun draftMustMatchThePatternAndRequiredFieldsNeedOne() {
        assertTrue(field("[0-9]+", required = true, draft = "123").isValid())
        // "12a" fails although "12" matches, so the pattern must cover the whole draft.
        assertFalse(field("[0-9]+", required = true, draft = "12a").isValid())
        assertFalse(field(null, required = true, draft = null).isValid())
        assertTrue(field("[0-9]+", required = false, draft = null).isValid())
    }

    @Test
    fun missingOrBrokenPatternAcceptsAnyInput() {
        assertTrue(field(null, required = true, draft = "anything").isValid())
        // The unparsable pattern "([" is treated like no pattern: isValid returns true instead of
        // throwing.
        assertTrue(field("([", required = true, draft = "anything").isValid())
    }
}
