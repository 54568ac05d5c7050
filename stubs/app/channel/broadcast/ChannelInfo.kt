// A stand-in for a missing piece of the chat SDK copy (app.channel.broadcast.ChannelInfo), written from its callers
// (ChannelSyncCommand, ChannelCacheManager, BroadcastChannelPair): the channel event that a SYEV command carries.
// The JSON keys are this build's own: no file of the tree names them.
package app.channel.broadcast

import app.util.getBooleanOr
import app.util.getBooleanOrNull
import app.util.getIntOr
import app.util.getIntOrNull
import app.util.getJsonObjectList
import app.util.getJsonObjectOrNull
import app.util.getIntMap
import app.util.getLongOr
import app.util.getLongOrNull
import app.util.getStringListOr
import app.util.getStringMap
import app.util.getStringOr
import channel.RoomType
import com.google.gson.JsonObject
import context.SessionContext
import user.Member
import user.User2

class ChannelInfo(context: SessionContext, json: JsonObject) {
    val category: ChannelState = ChannelState.fromValue(json.getIntOr("cat", 0))
    val channelUrl: String = json.getStringOr("channel_url", "")
    val channelType: RoomType = RoomType.fromValue(json.getStringOr("channel_type", RoomType.GROUP.value))
    val isOpenChannel: Boolean get() = channelType == RoomType.OPEN
    val ts: Long = json.getLongOr("ts", 0L)
    val data: JsonObject? = json.getJsonObjectOrNull("data")
    val channelJson: JsonObject? = json.getJsonObjectOrNull("channel")
    val isPublic: Boolean? = json.getBooleanOrNull("is_public")
    val isDistinct: Boolean? = json.getBooleanOrNull("is_distinct")
    val isFrozen: Boolean? = data?.getBooleanOrNull("freeze")
    val participantCount: Int? = data?.getIntOrNull("participant_count")
    val shouldHidePreviousMessages: Boolean = data?.getBooleanOr("hide_previous_messages", false) ?: false
    val messageOffset: Long = data?.getLongOr("ts_message_offset", 0L) ?: 0L
    val allowAutoUnhide: Boolean? = data?.getBooleanOrNull("allow_auto_unhide")
    val invitedAt: Long? = data?.getLongOrNull("invited_at")
    val inviter: User2? = data?.getJsonObjectOrNull("inviter")?.let { User2(context, it) }
    val invitees: List<Member> = data?.getJsonObjectList("invitees").orEmpty().map { Member(context, it) }
    val invitee: User2? = data?.getJsonObjectOrNull("invitee")?.let { User2(context, it) }
    val joinedMembers: List<Member> = when {
        data == null -> emptyList()
        data.has("users") -> data.getJsonObjectList("users").orEmpty().map { Member(context, it) }
        else -> listOf(Member(context, data))
    }
    val operators: List<User2> = data?.getJsonObjectList("operators").orEmpty().map { User2(context, it) }
    val createdMetaData: Map<String, String> = data?.getJsonObjectOrNull("created")?.getStringMap().orEmpty()
    val updatedMetaData: Map<String, String> = data?.getJsonObjectOrNull("updated")?.getStringMap().orEmpty()
    val deletedMetaDataKeys: List<String> = data?.getStringListOr("deleted", emptyList()).orEmpty()
    val createdMetaCounters: Map<String, Int> = data?.getJsonObjectOrNull("created")?.getIntMap().orEmpty()
    val updatedMetaCounters: Map<String, Int> = data?.getJsonObjectOrNull("updated")?.getIntMap().orEmpty()
    val deletedMetaCounterKeys: List<String> = data?.getStringListOr("deleted", emptyList()).orEmpty()

    override fun toString(): String = "ChannelInfo(category=$category, channelUrl='$channelUrl', channelType=$channelType, ts=$ts)"
}
