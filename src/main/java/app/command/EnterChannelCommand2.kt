/*
 * Parses an incoming ENTR payload into channel entry fields, falling back to empty strings and
 * zero timestamps when keys are missing.
 */
package app.command

import app.url.CommandType
import app.util.getIntOrNull
import app.util.getLongOr
import app.util.getStringOr
import socket.command.ReceiveCommand

class EnterChannelCommand2(payload: String) : ReceiveCommand(CommandType.ENTR, payload) {
    val channelUrl = json.getStringOr("channel_url", "")
    /**
     * Left nullable rather than defaulted, so an absent count stays distinct from zero.
     */
    val participantCount = json.getIntOrNull("participant_count")
    val enterTs = json.getLongOr("enter_ts", 0L)
    val edgeTs = json.getLongOr("edge_ts", 0L)
    val subchannelId = json.getStringOr("subchannel_id", "")
}
