// A stand-in for a missing piece of the chat SDK copy, written from its callers: an uploaded file as a message send names it.
package com.sendbird.android.internal.message

import app.util.toJsonArray
import chat.message.Thumbnail
import com.google.gson.JsonObject

class UploadableFileUrlInfo(
    val fileUrl: String,
    val thumbnails: List<Thumbnail> = emptyList(),
    val requireAuth: Boolean = false,
    val fileSize: Int = -1,
    val fileName: String? = null,
    val fileType: String? = null,
) {
    fun toJson(): JsonObject = JsonObject().apply {
        addProperty("url", fileUrl)
        fileName?.let { addProperty("file_name", it) }
        fileType?.let { addProperty("file_type", it) }
        addProperty("file_size", fileSize)
        addProperty("require_auth", requireAuth)
        add("thumbnails", thumbnails.map { it.toJson() }.toJsonArray())
    }
}
