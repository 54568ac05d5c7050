/*
 * Builds a multipart body for creating a group channel when the cover is a local file, resolving
 * user and operator ids the same way as the JSON variant. Each parameter becomes a text field in a
 * hash map, and FileUploads turns the map and the file into the body, with the file under the part
 * name cover_file. Because the map is a HashMap, the order of the text parts follows its iteration
 * order and is not fixed.
 */
package app.channel

import app.cache2.IdListUtils
import app.query2.GroupChannelCreateParams
import app.url.ChannelRequest
import app.util.putIfNotNull
import app.util.resolve
import app.util.resolveOrNull
import app.util.urlEncodeJoined
import app.util2.FileUploads
import app.api.Endpoint
import okhttp3.RequestBody
import java.io.File

internal class CreateChannelMultipartRequest(
    private val params: GroupChannelCreateParams,
    private val coverFile: File,
    override val currentUserId: String?,
    private val addCurrentUserIdIfNeeded: Boolean = true
) : ChannelRequest {

    override val url: String = Endpoint.GROUPCHANNELS.publicUrl()

    override fun toRequestBody(): RequestBody {
        val fields = hashMapOf<String, String>()
        // A null result from the resolution chain becomes an empty list, so user_ids is always
        // sent.
        val userIds = (params.userPair.resolve { it.userId }.let {
            if (addCurrentUserIdIfNeeded)
                with(IdListUtils) { it.withCurrentId() }
            else it
        } ?: listOf()).toList()
        val operatorIds =
            params.operatorPair.resolveOrNull(null) { it.userId }?.toList()

        // When urlEncodeJoined yields null, the raw ids are joined with commas instead.
        // operator_ids has no such fallback and is left out on null.
        fields["user_ids"] = userIds.urlEncodeJoined() ?: userIds.joinToString(",")
        // Optional values go through putIfNotNull as nullable strings; booleans become "true" or
        // "false".
        fields.putIfNotNull("operator_ids", operatorIds?.urlEncodeJoined())
        fields.putIfNotNull("is_super", params.isSuper?.toString())
        fields.putIfNotNull("is_broadcast", params.isBroadcast?.toString())
        fields.putIfNotNull("is_exclusive", params.isExclusive?.toString())
        fields.putIfNotNull("is_public", params.isPublic?.toString())
        fields.putIfNotNull("is_ephemeral", params.isEphemeral?.toString())
        fields.putIfNotNull("is_distinct", params.isDistinct?.toString())
        fields.putIfNotNull("is_discoverable", params.isDiscoverable?.toString())
        fields.putIfNotNull("channel_url", params.channelUrl)
        fields.putIfNotNull("name", params.name)
        fields.putIfNotNull("data", params.data)
        fields.putIfNotNull("custom_type", params.customType)
        fields.putIfNotNull("access_code", params.accessCode)
        fields.putIfNotNull("strict", params.strict?.toString())
        fields.putIfNotNull("message_survival_seconds", params.messageSurvivalSeconds?.toString())

        return FileUploads.createMultipartBody(
            coverFile, fields, "cover_file"
        )
    }
}
