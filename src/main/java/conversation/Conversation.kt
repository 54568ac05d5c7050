/*
 * Read-only shape of a conversation record; ConversationImpl builds it from JSON and
 * Conversation.toJson writes it back.
 */
package conversation

interface Conversation {
    val id: Int
    val status: ConversationStatus
    val channelInfo: ConversationChannelInfo
    val csat: Int?
    val csatReason: String?
    val topics: List<String>?
    val handoff: Handoff?
    val csatType: String?
    val csatExpireAt: Long?
    val resolution: ConversationResolution?
}
