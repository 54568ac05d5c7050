/*
 * Parses an incoming EXIT payload in the same way as the enter command, but it carries no enter_ts
 * field.
 */
package app.command

import app.url.CommandType
import app.util.getIntOrNull
import app.util.getLongOr
import app.util.getStringOr
import socket.command.ReceiveCommand

class ExitChannelCommand2(payload: String) : ReceiveCommand(CommandType.EXIT, payload) {
    val channelUrl = json.getStringOr("channel_url", "")
    /**
     * Nullable, unlike the other fields, which default to empty or zero.
     */
    val participantCount = json.getIntOrNull("participant_count")
    val edgeTs = json.getLongOr("edge_ts", 0L)
    val subchannelId = json.getStringOr("subchannel_id", "")
}
