/*
 * Builds the JSON body for creating a group channel, with the cover given as a URL string rather
 * than an uploaded file. The request targets the public group-channels endpoint, and each
 * toRequestBody call builds a new body from the stored parameters.
 */
package app.channel

import app.cache2.IdListUtils
import app.query2.GroupChannelCreateParams
import app.url.ChannelRequest
import app.util.addValue
import app.util.resolve
import app.util.resolveOrNull
import app.util.toJsonArray
import app.util.toRequestBody
import com.google.gson.JsonObject
import app.api.Endpoint
import okhttp3.RequestBody

internal class CreateChannelJsonRequest(
    private val params: GroupChannelCreateParams,
    private val coverUrl: String?,
    override val currentUserId: String?,
    private val addCurrentUserIdIfNeeded: Boolean = true
) : ChannelRequest {
    override val url: String = Endpoint.GROUPCHANNELS.publicUrl()

    override fun toRequestBody(): RequestBody {
        // The local JsonObject named params shadows the constructor property, so every read of the
        // creation parameters below must stay qualified with this.
        val params = JsonObject()
        // User ids come from the user pair and go through withCurrentId only when
        // addCurrentUserIdIfNeeded is true. When the chain yields null, an empty list is used
        // instead.
        val userIds = (this.params.userPair.resolve { it.userId }
            .let {
                if (addCurrentUserIdIfNeeded)
                    with(IdListUtils) { it.withCurrentId() }
                else it
            } ?: listOf()).toList()
        val operatorIds =
            this.params.operatorPair.resolveOrNull(null) { it.userId }?.toList()

        // user_ids is added directly as an array, so the key is present even when the list is
        // empty; the other keys go through addValue.
        params.add("user_ids", userIds.toJsonArray())
        params.addValue("operator_ids", operatorIds)
        params.addValue("is_super", this.params.isSuper)
        params.addValue("is_broadcast", this.params.isBroadcast)
        params.addValue("is_exclusive", this.params.isExclusive)
        params.addValue("is_public", this.params.isPublic)
        params.addValue("is_ephemeral", this.params.isEphemeral)
        params.addValue("is_distinct", this.params.isDistinct)
        params.addValue("is_discoverable", this.params.isDiscoverable)
        params.addValue("channel_url", this.params.channelUrl)
        params.addValue("name", this.params.name)
        params.addValue("cover_url", coverUrl)
        params.addValue("data", this.params.data)
        params.addValue("custom_type", this.params.customType)
        params.addValue("access_code", this.params.accessCode)
        params.addValue("strict", this.params.strict)
        params.addValue("message_survival_seconds", this.params.messageSurvivalSeconds)

        return params.toRequestBody()
    }
}
