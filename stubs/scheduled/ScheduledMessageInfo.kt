// A stand-in for a missing piece of the chat SDK copy, written from its callers: what a scheduled message keeps (its id, time, status and send params), read from and written to the message JSON.
package scheduled

import app.util.getJsonObjectOrNull
import app.util.getLongOr
import app.util.getStringOrNull
import com.google.gson.JsonObject
import com.sendbird.android.params.ScheduledBaseMessageCreateParams
import com.sendbird.android.params.ScheduledFileMessageCreateParams
import com.sendbird.android.params.ScheduledUserMessageCreateParams
import serialization.GsonProvider

class ScheduledMessageInfo(
    val scheduledMessageId: Long,
    val scheduledAt: Long,
    val status: ScheduledStatus,
    val params: ScheduledBaseMessageCreateParams?,
) {
    fun writeJson(obj: JsonObject) {
        obj.addProperty("scheduled_message_id", scheduledMessageId)
        obj.addProperty("scheduled_at", scheduledAt)
        obj.addProperty("scheduled_status", status.value)
        params?.let { obj.add("scheduled_message_params", GsonProvider.gson.toJsonTree(it)) }
    }

    companion object Factory {
        fun isScheduled(obj: JsonObject): Boolean = obj.has("scheduled_message_id")

        /** The params are read as the kind of message [type] names (a file message: "FILE"). */
        fun create(obj: JsonObject, type: String?): ScheduledMessageInfo {
            val paramsClass = if (type == "FILE") ScheduledFileMessageCreateParams::class.java else ScheduledUserMessageCreateParams::class.java
            return ScheduledMessageInfo(
                obj.getLongOr("scheduled_message_id", 0L),
                obj.getLongOr("scheduled_at", 0L),
                ScheduledStatus.fromValue(obj.getStringOrNull("scheduled_status")),
                obj.getJsonObjectOrNull("scheduled_message_params")?.let { GsonProvider.gson.fromJson(it, paramsClass) },
            )
        }
    }
}
