package app.stats

import com.google.gson.JsonObject
import com.google.gson.annotations.SerializedName

/** A websocket closed after it was connected, or a session that expired: its code and reason. */
internal class WebSocketDisconnectedStat(
    @SerializedName("error_code") private val errorCode: Int,
    @SerializedName("error_description") private val errorDescription: String
) : Stat(StatEventType.WS_DISCONNECT) {

    override fun toJson(): JsonObject {
        val json = JsonObject()
        json.addProperty("error_code", errorCode)
        json.addProperty("error_description", errorDescription)
        return super.toJson().apply { add("data", json) }
    }

    override fun toString(): String =
        "WebSocketDisconnectedStat(errorCode=$errorCode, errorDescription=$errorDescription)"
}
