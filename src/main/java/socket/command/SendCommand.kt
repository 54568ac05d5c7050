package socket.command

import app.url.Command
import app.url.CommandType
import app.util.FutureUtils
import app.util.JsonElements
import com.google.gson.JsonObject

abstract class SendCommand(
    val commandType: CommandType,
    requestId: String? = null
) : Command {
    /**
     * Will the command be canceled on socket closed.
     *
     * @return true if canceled, false otherwise.
     */
    open val isCancelOnSocketDisconnection: Boolean = false

    /**
     * If session key is required to send message.
     *
     * @return true if session key is required, false otherwise.
     */
    val isSessionKeyRequired: Boolean = commandType != CommandType.LOGI

    /**
     * A unique ID of the command.
     *
     * @return The unique ID.
     */
    val requestId: String = requestId ?: if (commandType.isAckRequired || commandType == CommandType.EROR) FutureUtils.uniqueId() else ""
    open var responseHandler: CommandSource? = null

    internal abstract fun buildBody(): JsonObject

    /**
     * The wire form is the command type name, then the JSON payload, then a newline.
     */
    fun serialize(): String {
        return commandType.name + payload + "\n"
    }

    /**
     * requestId is empty only if none was passed and the type neither needs an ack nor is EROR.
     */
    fun hasRequestId(): Boolean {
        return requestId.isNotEmpty()
    }

    val payload: String
        get() {
            val body = buildBody()
            // req_id is added after buildBody and replaces any req_id the body set. The body is
            // rebuilt on every access.
            body.addProperty("req_id", requestId)
            return JsonElements.toJsonString(body)
        }

    override fun toString(): String {
        return "SendSBCommand(commandType=" + commandType + ", body=" + buildBody() + ", cancelOnSocketDisconnection=" + this.isCancelOnSocketDisconnection + ", isSessionKeyRequired=" + this.isSessionKeyRequired + ", requestId='" + requestId + "', payload='" + payload + "')"
    }
}
