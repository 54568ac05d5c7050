package app.command

import app.url.CommandType
import app.util.getIntOrNull
import app.util.getLongOr
import app.util.getStringOr
import socket.command.ReceiveCommand

/**
 * Same defaults as EnterChannelCommand2 without enter_ts. participantCount stays null when
 * missing.
 */
class ExitChannelCommand2(payload: String) : ReceiveCommand(CommandType.EXIT, payload) {
    val channelUrl = getJson().getStringOr("channel_url", "")
    val participantCount = getJson().getIntOrNull("participant_count")
    val edgeTs = getJson().getLongOr("edge_ts", 0L)
    val subchannelId = getJson().getStringOr("subchannel_id", "")
}
