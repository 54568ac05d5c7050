package chat.message

import app.util.getBooleanOrNull
import app.util.getIntOrNull
import app.util.getJsonObjectList
import app.util.getLongOrNull
import app.util.getStringOrNull
import com.google.gson.JsonObject

/**
 * Describes a form attached to a message, with items parsed from JSON and two private state flags
 * that fromJson fills in after construction.
 */
data class MessageForm(
    val id: Long,
    val name: String,
    val version: Int,
    val items: List<MessageFormItem>
) {
    /**
     * These are outside the primary constructor, so data-class equals, hashCode, copy and toString
     * ignore them.
     */
    private var valuesComplete: Boolean = false
    private var isSubmitted: Boolean? = null

    companion object {
        internal fun fromJson(obj: JsonObject): MessageForm? {
            // Missing id, name or items aborts parsing with null.
            val formId = obj.getLongOrNull("id") ?: return null
            val formName = obj.getStringOrNull("name") ?: return null
            val fields = obj.getJsonObjectList("items") ?: return null
            // Checked over every raw entry, including those whose item parse later fails and is
            // dropped.
            val valuesComplete = fields.all { it.asJsonObject.has("values") }
            val items = fields.mapNotNull { MessageFormItem.fromJson(it) }
            // A missing version defaults to 1.
            val version = obj.getIntOrNull("version") ?: 1
            val isSubmitted = obj.getBooleanOrNull("is_submitted")
            return MessageForm(formId, formName, version, items).also {
                it.isSubmitted = isSubmitted
                it.valuesComplete = valuesComplete
            }
        }
    }
}
