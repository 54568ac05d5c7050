package app.query2

import app.handler.ChannelMetaDataHandler
import chat.query.GroupChannelListQuery
import app.query2.GroupChannelListQuery as GroupChannelListQueryParams
import channel.GroupChannel

/**
 * A default query is built for each instance created without one.
 */
data class GroupChannelCollectionCreateParams(
    val query: GroupChannelListQuery = GroupChannel.createGroupChannelListQuery(GroupChannelListQueryParams()),
    var groupChannelCollectionHandler: ChannelMetaDataHandler?=null
) {
    // Kept out of the constructor so it takes no part in equals, hashCode, toString and copy.
    var enabled: Boolean = false
}
