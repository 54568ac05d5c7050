package channel

import app.util.getJsonObjectOr
import app.util.getStringList
import app.util.getStringOr
import app.cache2.toStringMap
import com.google.gson.JsonObject

public class NotificationData(obj: JsonObject) {
    public val label: String = getStringOr(obj, "label", "")
    public val templateKey: String = getStringOr(obj, "template_key", "")
    /**
     * A missing template_variables object yields an empty map.
     */
    public val templateVariables: Map<String, String> = toStringMap(getJsonObjectOr(obj, "template_variables", JsonObject()))
    /**
     * Absent tags yield an empty list rather than null.
     */
    public val tags: List<String> = getStringList(obj, "tags") ?: listOf()

    override public fun toString(): String {
        return """NotificationData(label='$label', templateKey='$templateKey', templateVariables=$templateVariables, tags=$tags)"""
    }
}
