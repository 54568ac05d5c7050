/*
 * Parses a description of an uploaded file, including its URL, auth flag, thumbnails, name, type
 * and size. For name, type and size it accepts "file_"-prefixed keys and falls back to the plain
 * keys. toJson writes the prefixed keys plus require_auth, so its output parses back to an equal
 * object. Equality and hashing cover every field except context.
 */
package chat.message

import app.cache2.HashUtils2
import app.util.getBooleanOr
import app.util.getIntOrNull
import app.util.getJsonObjectListOr
import app.util.getStringOr
import app.util.getStringOrNull
import app.util.toJsonArray
import com.google.gson.JsonObject
import context.SessionContext

class UploadedFileInfo(
    val context: SessionContext,
    obj: JsonObject
) {
    val requireAuth: Boolean = obj.getBooleanOr("require_auth", false)
    val url: String = obj.getStringOr("url", "")
    /**
     * Property initializers run in order, so requireAuth is already set when each thumbnail is
     * built with it.
     */
    val thumbnails: List<Thumbnail> = obj.getJsonObjectListOr("thumbnails", emptyList())
        .map { Thumbnail(context, it, requireAuth) }
    /**
     * The prefixed key wins: {"name":"a.png"} yields "a.png", and with neither key present the
     * name is "File".
     */
    val fileName: String = obj.getStringOrNull("file_name")
        ?: obj.getStringOrNull("name") ?: "File"
    val fileType: String = obj.getStringOrNull("file_type")
        ?: obj.getStringOrNull("type") ?: ""
    val fileSize: Int = obj.getIntOrNull("file_size")
        ?: obj.getIntOrNull("size") ?: 0

    val authenticatedUrl: String
        get() {
            return if (requireAuth) {
                "$url?auth=${context.sessionKey}"
            } else {
                url
            }
        }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        other as UploadedFileInfo
        if (requireAuth != other.requireAuth) return false
        if (url != other.url) return false
        // List equality depends on Thumbnail.equals, which ignores context.
        if (thumbnails != other.thumbnails) return false
        if (fileName != other.fileName) return false
        if (fileType != other.fileType) return false
        return fileSize == other.fileSize
    }

    fun toJson(): JsonObject {
        val json = JsonObject()
        json.addProperty("require_auth", requireAuth)
        json.addProperty("url", url)
        json.addProperty("file_name", fileName)
        json.addProperty("file_type", fileType)
        json.addProperty("file_size", fileSize)
        json.add("thumbnails", thumbnails.map { it.toJson() }.toJsonArray())
        return json
    }

    override fun hashCode(): Int {
        return HashUtils2.hashOf(requireAuth, url, thumbnails, fileName, fileType, fileSize)
    }
}
