// A stand-in for a missing piece of the chat SDK copy (app.query2.GroupChannelChangeLogsParams), written from its callers
// (ChannelSyncManager, ChannelRepository, ChangeLogsRequest): the filters of a group channel change log request.
package app.query2

import channel.CategoryFilterMode
import channel.FilterMode
import chat.query.GroupChannelListQuery

class GroupChannelChangeLogsParams {
    var customTypes: List<String>? = null
    var includeEmpty: Boolean = false
    var includeFrozen: Boolean = true
    var includeChatNotification: Boolean = false
    var aiAgentChannelFilter: CategoryFilterMode = CategoryFilterMode.EXCLUDE
    var deskChannelFilter: FilterMode = FilterMode.EXCLUDE

    override fun toString(): String =
        "GroupChannelChangeLogsParams(customTypes=$customTypes, includeEmpty=$includeEmpty, includeFrozen=$includeFrozen, " +
            "includeChatNotification=$includeChatNotification, aiAgentChannelFilter=$aiAgentChannelFilter, deskChannelFilter=$deskChannelFilter)"

    companion object {
        /** The change log filters of a channel list [query]: the changes of the channels that it lists. */
        fun from(query: GroupChannelListQuery): GroupChannelChangeLogsParams = GroupChannelChangeLogsParams().also {
            it.customTypes = query.customTypesFilter
            it.includeEmpty = query.includeEmpty
            it.includeFrozen = query.includeFrozen
            it.includeChatNotification = query.includeChatNotification
            it.aiAgentChannelFilter = query.aiAgentFilter
            it.deskChannelFilter = query.deskChannelFilter
        }
    }
}
