/*
 * Wraps a notification filter read from JSON and can write it back using the same three keys. Its
 * customType is computed on first use and then cached.
 */
package channel

import app.util.getBooleanOr
import app.util.getLongOr
import app.util.getStringOr
import com.google.gson.JsonObject

public class NotificationFilter(obj: JsonObject) {
    /**
     * A missing id yields 0, so a non-default filter without an id gets the customType "0".
     */
    public val filterId: Long = obj.getLongOr("id", 0L)

    public val filterName: String = obj.getStringOr("name", "")

    public val isDefault: Boolean = obj.getBooleanOr("is_default", false)

    // The default filter is addressed by the wildcard "*", others by their id.
    private val customTypeLazy: Lazy<String> = lazy {
        if (isDefault) {
            "*"
        } else {
            filterId.toString()
        }
    }

    public val customType: String
        get() = customTypeLazy.value

    /**
     * Writes only id, name and is_default. customType is derived from these and is not stored.
     */
    public fun toJson(): JsonObject {
        return JsonObject().apply {
            addProperty("id", filterId)
            addProperty("name", filterName)
            addProperty("is_default", isDefault)
        }
    }

    override public fun toString(): String {
        return """NotificationFilter(id='$filterId', name='$filterName', isDefault=$isDefault, customType=$customType)"""
    }
}
