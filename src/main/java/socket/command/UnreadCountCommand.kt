/*
 * Wraps the JSON copy that ReceiveCommand makes when a payload has unread_cnt.
 */
package socket.command

import app.url.Command
import com.google.gson.JsonObject

class ReceiveUnreadCountCommand(val json: JsonObject) : Command {
    override fun toString(): String {
        return "ReceiveUnreadCountCommand(json=$json)"
    }
}
