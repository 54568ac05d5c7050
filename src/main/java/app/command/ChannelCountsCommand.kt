/*
 * Parses a member-count event into typed entries for group and open channels, computed once when
 * the command is constructed. Entries that lack a required field are dropped one by one, and the
 * rest of the event is still read.
 */
package app.command

import app.url.CommandType
import app.util.getIntOrNull
import app.util.getJsonObjectListOr
import app.util.getLongOrNull
import app.util.getStringOrNull
import socket.command.ReceiveCommand

class ChannelCountsCommand(payload: String) : ReceiveCommand(CommandType.MCNT, payload) {
    /**
     * A group entry needs channel_url and ts; for example {"channel_url":"c1"} without ts is
     * skipped, and its counts stay in the raw object.
     */
    val groupChannels = json.getJsonObjectListOr("group_channels", emptyList()).mapNotNull {
        val channelUrl = it.getStringOrNull("channel_url") ?: return@mapNotNull null
        val timestamp = it.getLongOrNull("ts") ?: return@mapNotNull null
        GroupChannelMemberCountData(it, channelUrl, timestamp)
    }
    val openChannels = json.getJsonObjectListOr("open_channels", emptyList()).mapNotNull {
        val channelUrl = it.getStringOrNull("channel_url") ?: return@mapNotNull null
        val timestamp = it.getLongOrNull("ts") ?: return@mapNotNull null
        // Open-channel entries additionally require participant_count, so an entry without it is
        // dropped.
        val count = it.getIntOrNull("participant_count") ?: return@mapNotNull null

        OpenChannelMemberCountData(it, channelUrl, timestamp, count)
    }
}
