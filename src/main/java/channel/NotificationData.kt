/*
 * Reads a notification's label, template key, template variables and tags from a JSON object once
 * at construction. Each missing field defaults to an empty string, map or list.
 */
package channel

import app.util.getJsonObjectOr
import app.util.getStringList
import app.util.getStringOr
import app.cache2.toStringMap
import com.google.gson.JsonObject

public class NotificationData(obj: JsonObject) {
    public val label: String = obj.getStringOr("label", "")
    public val templateKey: String = obj.getStringOr("template_key", "")
    public val templateVariables: Map<String, String> = obj.getJsonObjectOr("template_variables", JsonObject()).toStringMap()
    /**
     * getStringList can return null, which is replaced here by an empty list.
     */
    public val tags: List<String> = obj.getStringList("tags") ?: listOf()

    override public fun toString(): String {
        return """NotificationData(label='$label', templateKey='$templateKey', templateVariables=$templateVariables, tags=$tags)"""
    }
}
