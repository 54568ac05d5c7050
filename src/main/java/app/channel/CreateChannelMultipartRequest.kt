package app.channel

import app.cache2.IdListUtils
import app.query2.GroupChannelCreateParams
import app.url.ChannelRequest
import app.util.putValue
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
        // A null resolution becomes an empty list, so user_ids is always sent. With the flag set,
        // withCurrentId gets the resolved ids before that null check.
        val userIds = (params.userPair.resolve { it.userId }.let {
            if (addCurrentUserIdIfNeeded)
                IdListUtils.withCurrentId(it)
            else it
        } ?: listOf()).toList()
        val operatorIds =
            params.operatorPair.resolveOrNull(null) { it.userId }?.toList()

        // If urlEncodeJoined yields null, the ids are sent joined with commas and not encoded.
        fields["user_ids"] = userIds.urlEncodeJoined() ?: userIds.joinToString(",")
        // Optional values go through putValue as nullable strings; booleans become "true" or
        // "false".
        fields.putValue("operator_ids", operatorIds?.urlEncodeJoined())
        fields.putValue("is_super", params.isSuper?.toString())
        fields.putValue("is_broadcast", params.isBroadcast?.toString())
        fields.putValue("is_exclusive", params.isExclusive?.toString())
        fields.putValue("is_public", params.isPublic?.toString())
        fields.putValue("is_ephemeral", params.isEphemeral?.toString())
        fields.putValue("is_distinct", params.isDistinct?.toString())
        fields.putValue("is_discoverable", params.isDiscoverable?.toString())
        fields.putValue("channel_url", params.channelUrl)
        fields.putValue("name", params.name)
        fields.putValue("data", params.data)
        fields.putValue("custom_type", params.customType)
        fields.putValue("access_code", params.accessCode)
        fields.putValue("strict", params.strict?.toString())
        fields.putValue("message_survival_seconds", params.messageSurvivalSeconds?.toString())

        // The cover is sent as the "cover_file" part, with no thumbnails, default boundary and no
        // progress callback.
        return FileUploads.createMultipartBody(
            coverFile, fields, "cover_file"
        )
    }
}
