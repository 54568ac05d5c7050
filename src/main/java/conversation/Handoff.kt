/*
 * Handoff record of a conversation, parsed from a JsonObject with type defaulting to empty,
 * timestamp to 0 and ticketId to null, and written back under the same keys with value equality on
 * all three fields.
 */
package conversation

import app.util.addValue
import app.util.getLongOr
import app.util.getStringOr
import app.util.getStringOrNull
import com.google.gson.JsonObject

class Handoff(
    val type: String,
    val ticketId: String?,
    val timestamp: Long
) {

    constructor(obj: JsonObject) : this(
        type = obj.getStringOr("type", ""),
        ticketId = obj.getStringOrNull("ticket_id"),
        timestamp = obj.getLongOr("timestamp", 0)
    )

    /**
     * type and timestamp are always written, while the nullable ticket_id goes through addValue.
     */
    fun toJson() = JsonObject().apply {
        addProperty("type", type)
        addValue("ticket_id", ticketId)
        addProperty("timestamp", timestamp)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Handoff) return false

        if (type != other.type) return false
        if (ticketId != other.ticketId) return false
        if (timestamp != other.timestamp) return false

        return true
    }

    override fun hashCode(): Int {
        var result = type.hashCode()
        // A null ticketId contributes 0 to the hash, but equals still tells it apart from any
        // non-null ticketId.
        result = 31 * result + (ticketId?.hashCode() ?: 0)
        result = 31 * result + timestamp.hashCode()
        return result
    }

    override fun toString(): String {
        return "Handoff(type=$type, ticketId=$ticketId, timestamp=$timestamp)"
    }
}
