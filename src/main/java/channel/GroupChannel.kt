package channel

import app.channel.broadcast.ChannelCacheManager
import app.sync2.MessageSender2
import app.util.getBooleanOr
import app.util.getIntOr
import app.util.getJsonObjectListOr
import app.util.getStringOrNull
import com.google.gson.JsonObject
import context.SessionContext
import user.Member
import user.MemberState

/**
 * A group channel: its members with their states and roles, the counts and the current user's standing in it,
 * read from the server's channel JSON.
 */
class GroupChannel(
    context: SessionContext,
    channelManager: ChannelCacheManager,
    messageManager: MessageSender2,
    obj: JsonObject
) : BaseChannel(context, messageManager, channelManager, obj) {
    private val memberMap = LinkedHashMap<String, Member>()
    var isDistinct: Boolean = false
        internal set
    var isPublic: Boolean = false
        internal set
    var isSuper: Boolean = false
        internal set
    var isBroadcast: Boolean = false
        internal set
    var memberCount: Int = 0
        internal set
    var joinedMemberCount: Int = 0
        internal set
    var unreadMessageCount: Int = 0
        internal set
    var unreadMentionCount: Int = 0
        internal set
    var myMemberState: MemberState = MemberState.NONE
        internal set
    var myRoleValue: OperatorMode = OperatorMode.NONE
        internal set

    override val myRole: OperatorMode get() = myRoleValue

    val members: List<Member> get() = synchronized(memberMap) { memberMap.values.toList() }

    init {
        updateFromJson(obj, true)
    }

    override fun updateFromJson(obj: JsonObject, forceUpdate: Boolean) {
        super.updateFromJson(obj, forceUpdate)
        isDistinct = obj.getBooleanOr("is_distinct", isDistinct)
        isPublic = obj.getBooleanOr("is_public", isPublic)
        isSuper = obj.getBooleanOr("is_super", isSuper)
        isBroadcast = obj.getBooleanOr("is_broadcast", isBroadcast)
        if (obj.has("members")) {
            synchronized(memberMap) {
                memberMap.clear()
                obj.getJsonObjectListOr("members", emptyList()).map { Member(context, it) }.forEach { memberMap[it.userId] = it }
            }
        }
        memberCount = obj.getIntOr("member_count", if (obj.has("members")) memberMap.size else memberCount)
        joinedMemberCount = obj.getIntOr("joined_member_count", joinedMemberCount)
        unreadMessageCount = obj.getIntOr("unread_message_count", unreadMessageCount)
        unreadMentionCount = obj.getIntOr("unread_mention_count", unreadMentionCount)
        obj.getStringOrNull("member_state")?.let { myMemberState = MemberState.fromValue(it) }
        obj.getStringOrNull("my_role")?.let { myRoleValue = OperatorMode.fromValue(it) }
    }

    override fun toJson(obj: JsonObject): JsonObject = super.toJson(obj).apply {
        addProperty("channel_type", RoomType.GROUP.value)
        addProperty("is_distinct", isDistinct)
        addProperty("is_public", isPublic)
        addProperty("is_super", isSuper)
        addProperty("is_broadcast", isBroadcast)
        add("members", com.google.gson.JsonArray().also { a -> members.forEach { a.add(it.toJson()) } })
        addProperty("member_count", memberCount)
        addProperty("joined_member_count", joinedMemberCount)
        addProperty("unread_message_count", unreadMessageCount)
        addProperty("unread_mention_count", unreadMentionCount)
        addProperty("member_state", myMemberState.value)
        addProperty("my_role", myRoleValue.value)
    }
}
