/*
 * Base for commands read from the socket. The raw payload is parsed once into json, and every
 * other property reads from that object, using defaults for missing keys. fillRequestId can
 * rewrite both json and payload, so run it before reading requestId.
 */
package socket.command

import app.connection.GsonHolder
import app.log.Logger2
import app.url.Command
import app.url.CommandType
import app.util.getStringOr
import app.util.getStringOrNull
import com.google.gson.JsonObject

abstract class ReceiveCommand(
    val commandType: CommandType,
    var payload: String,
    val fromFallbackApi: Boolean = false
) :
    Command {
    /**
     * Declared before the properties that read it, because Kotlin runs initializers in order; a
     * malformed or non-object payload becomes an empty object.
     */
    val json: JsonObject = try {
        jsonParser.parse(payload).asJsonObject
    } catch (e: Exception) {
        JsonObject()
    }

    /** The command is about one channel: its payload names the channel ("channel_url"). */
    val isChannelEvent: Boolean get() = json.has("channel_url")

    var requestId: String? = json.getStringOrNull("req_id")
        private set
    /**
     * A deep copy, so later edits that fillRequestId makes to json do not reach this command.
     */
    val unreadCountCommand = if (json.has("unread_cnt")) ReceiveUnreadCountCommand(json.deepCopy()) else null

    val requestIdInPayload: String
        get() = json.getStringOr("request_id", "")
    val uniqueId: String?
        get() = json.getStringOrNull("unique_id")

    /**
     * Keeps its own list of types, separate from commandType.isAckRequired, which is the check
     * fillRequestId uses.
     */
    open val ackRequired: Boolean
        get() {
            when (commandType) {
                CommandType.MESG,
                CommandType.FILE,
                CommandType.ADMM,
                CommandType.BRDM,
                CommandType.MEDI,
                CommandType.AEDI,
                CommandType.FEDI,
                CommandType.MRCT,
                CommandType.READ,
                CommandType.DLVR,
                CommandType.SYEV,
                CommandType.DELM,
                CommandType.MTHD,
                CommandType.PEDI,
                CommandType.VOTE -> return true
                else -> return false
            }
        }

    fun fillRequestId() {
        Logger2.dev("command: [$commandType], ackRequired: " + commandType.isAckRequired + ", req_id: " + requestId + ", request_id: " + requestIdInPayload)
        // Example: for an ack-required type with no req_id and {"request_id":"r1"}, json, payload
        // and requestId all get req_id r1.
        if (requestId.isNullOrEmpty() && commandType.isAckRequired && requestIdInPayload.isNotEmpty()) {
            json.addProperty("req_id", requestIdInPayload)
            payload = GsonHolder.gson.toJson(json)
            requestId = requestIdInPayload
        }
    }

    override fun toString(): String {
        return "ReceiveSBCommand(commandType=$commandType, payload='$payload', fromFallbackApi=$fromFallbackApi, requestId=$requestId, requestIdInPayload='$requestIdInPayload', unreadCountCommand=$unreadCountCommand)"
    }
}
