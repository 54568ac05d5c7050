/*
 * Resolution outcome of a conversation, with value equality on both fields and defaults of false
 * and an empty string when its keys are missing from the JSON.
 */
package conversation

import app.util.getBooleanOr
import app.util.getStringOr
import com.google.gson.JsonObject

class ConversationResolution(
    val isResolved: Boolean,
    val determinedBy: String
) {

    constructor(obj: JsonObject) : this(
        isResolved = obj.getBooleanOr("is_resolved", false),
        determinedBy = obj.getStringOr("determined_by", "")
    )

    /**
     * Writes both keys unconditionally, so a parsed object that lacked them is written back with
     * the defaults.
     */
    fun toJson() = JsonObject().apply {
        addProperty("is_resolved", isResolved)
        addProperty("determined_by", determinedBy)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ConversationResolution) return false

        if (isResolved != other.isResolved) return false
        if (determinedBy != other.determinedBy) return false

        return true
    }

    override fun hashCode(): Int {
        // Maps the flag to 1 or 0, not to Boolean.hashCode values, before mixing in the
        // determinedBy hash with multiplier 31.
        var result = if (isResolved) 1 else 0
        result = 31 * result + determinedBy.hashCode()
        return result
    }

    override fun toString(): String {
        return "ConversationResolution(isResolved=$isResolved, determinedBy=$determinedBy)"
    }
}
