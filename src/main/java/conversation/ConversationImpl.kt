/*
 * Immutable Conversation built either from explicit values or from one JsonObject, with value
 * equality over all ten properties. The JSON constructor maps each snake_case key to a property:
 * id and status go through the OrThrow helpers, channel falls back to an empty object, and the
 * remaining fields use OrNull helpers or getStringList. Nested handoff, resolution and channel
 * objects are parsed by their own classes, and Conversation.toJson writes the same keys back.
 */
package conversation

import app.util.getIntOrNull
import app.util.getIntOrThrow
import app.util.getJsonObjectOr
import app.util.getJsonObjectOrNull
import app.util.getLongOrNull
import app.util.getStringList
import app.util.getStringOrNull
import app.util.getStringOrThrow
import com.google.gson.JsonObject

class ConversationImpl(
    override val id: Int,
    override val status: ConversationStatus,
    override val channelInfo: ConversationChannelInfo,
    override val csat: Int?,
    override val csatReason: String?,
    override val topics: List<String>?,
    override val handoff: Handoff?,
    override val csatType: String?,
    override val csatExpireAt: Long?,
    override val resolution: ConversationResolution?
) : Conversation {

    /**
     * A status string that matches no ConversationStatus value exactly becomes OPEN through from,
     * so parsing and then serializing turns an unknown status into "open".
     */
    constructor(obj: JsonObject) : this(
        id = obj.getIntOrThrow("id"),
        status = ConversationStatus.from(obj.getStringOrThrow("status")),
        channelInfo = ConversationChannelInfo(obj.getJsonObjectOr("channel", JsonObject())),
        csat = obj.getIntOrNull("csat"),
        csatReason = obj.getStringOrNull("csat_reason"),
        topics = obj.getStringList("topics"),
        handoff = obj.getJsonObjectOrNull("handoff")?.let { Handoff(it) },
        csatType = obj.getStringOrNull("csat_type"),
        csatExpireAt = obj.getLongOrNull("csat_expire_at"),
        resolution = obj.getJsonObjectOrNull("resolution")?.let { ConversationResolution(it) }
    )

    /**
     * Compares every property, and the nested types use their own value equality, so equal field
     * values give equal conversations whatever their identity.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ConversationImpl) return false

        if (id != other.id) return false
        if (status != other.status) return false
        if (channelInfo != other.channelInfo) return false
        if (csat != other.csat) return false
        if (csatReason != other.csatReason) return false
        if (topics != other.topics) return false
        if (handoff != other.handoff) return false
        if (csatType != other.csatType) return false
        if (csatExpireAt != other.csatExpireAt) return false
        if (resolution != other.resolution) return false

        return true
    }

    /**
     * Each nullable property contributes 0 when null; csat adds its Int directly, which matches
     * Int.hashCode.
     */
    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + status.hashCode()
        result = 31 * result + channelInfo.hashCode()
        result = 31 * result + (csat ?: 0)
        result = 31 * result + (csatReason?.hashCode() ?: 0)
        result = 31 * result + (topics?.hashCode() ?: 0)
        result = 31 * result + (handoff?.hashCode() ?: 0)
        result = 31 * result + (csatType?.hashCode() ?: 0)
        result = 31 * result + (csatExpireAt?.hashCode() ?: 0)
        result = 31 * result + (resolution?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "ConversationImpl(id=$id, status=$status, channelInfo=$channelInfo, csat=$csat, csatReason=$csatReason, topics=$topics, handoff=$handoff, csatType=$csatType, csatExpireAt=$csatExpireAt, resolution=$resolution)"
    }
}
