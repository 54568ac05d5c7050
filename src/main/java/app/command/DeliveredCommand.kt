/*
 * Reads delivery timestamps, keyed by string, from the "updated" object of a delivery event.
 */
package app.command

import app.url.CommandType
import app.util.getJsonObjectOr
import app.util.getLongMap
import com.google.gson.JsonObject
import socket.command.ReceiveCommand

class DeliveredCommand(payload: String) : ReceiveCommand(CommandType.DLVR, payload) {
    /**
     * The map is recomputed on each access; a missing "updated" is read as an empty object.
     */
    val updatedTimestamps: Map<String, Long>
        get() = json.getJsonObjectOr("updated", JsonObject()).getLongMap()
}
