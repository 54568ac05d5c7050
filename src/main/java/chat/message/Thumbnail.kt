/*
 * Holds one thumbnail's requested maximum size, real size and plain URL. It is built either
 * directly or from a JSON object, and toJson writes the same keys the JSON constructor reads.
 * requireAuth is supplied by the owning message rather than read from the JSON, and it decides
 * whether authenticatedUrl adds the session key.
 */
package chat.message

import app.cache2.HashUtils2
import app.util.getIntOr
import app.util.getStringOr
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import context.SessionContext

class Thumbnail(
    val context: SessionContext,
    val requireAuth: Boolean,
    var maxWidth: Int = 0,
    var maxHeight: Int = 0,
    var realWidth: Int = -1,
    var realHeight: Int = -1,
    var plainUrl: String = ""
) {

    /**
     * "width" and "height" map to the maximum dimensions with a default of 0, while missing real
     * dimensions default to -1.
     */
    constructor(context: SessionContext, obj: JsonObject, requireAuth: Boolean): this(context, requireAuth) {
        this.maxWidth = obj.getIntOr("width", 0)
        this.maxHeight = obj.getIntOr("height", 0)
        this.realWidth = obj.getIntOr("real_width", -1)
        this.realHeight = obj.getIntOr("real_height", -1)
        this.plainUrl = obj.getStringOr("url", "")
    }

    val authenticatedUrl: String
        get() {
            return if (requireAuth) {
                "$plainUrl?auth=${context.sessionKey}"
            } else {
                plainUrl
            }
        }

    /**
     * Every field except context is compared, so equal data from different sessions is equal,
     * matching hashCode.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        other as Thumbnail
        if (requireAuth != other.requireAuth) return false
        if (maxWidth != other.maxWidth) return false
        if (maxHeight != other.maxHeight) return false
        if (realWidth != other.realWidth) return false
        if (realHeight != other.realHeight) return false
        if (plainUrl != other.plainUrl) return false
        return true
    }

    /**
     * requireAuth is not written, so reading this back needs the owner's flag to recreate an equal
     * thumbnail.
     */
    fun toJson(): JsonElement {
        val json = JsonObject()
        json.addProperty("width", maxWidth)
        json.addProperty("height", maxHeight)
        json.addProperty("real_width", realWidth)
        json.addProperty("real_height", realHeight)
        json.addProperty("url", plainUrl)
        return json
    }

    override fun hashCode(): Int {
        return HashUtils2.hashOf(maxWidth, maxHeight, realWidth, realHeight, plainUrl, requireAuth)
    }

    override fun toString(): String {
        return "Thumbnail(requireAuth=$requireAuth, maxWidth=$maxWidth, maxHeight=$maxHeight, " +
                "realWidth=$realWidth, realHeight=$realHeight, plainUrl='$plainUrl')"
    }
}
