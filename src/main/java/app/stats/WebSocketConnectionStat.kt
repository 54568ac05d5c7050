/*
 * Records the outcome of one WebSocket connection attempt as a WS_CONNECT stat. Gson's annotations
 * let several fields be read under either a snake_case or a camelCase key. toJson writes only the
 * snake_case keys, inside the envelope produced by Stat's own toJson. equals, hashCode and
 * toString each cover all eight fields.
 */
package app.stats

import app.util.addValue

import com.google.gson.JsonObject
import com.google.gson.annotations.SerializedName

internal class WebSocketConnectionStat(
    @SerializedName("connection_id") private val connectionId: String,
    @SerializedName("host_url", alternate = arrayOf("hostUrl")) private val hostUrl: String,
    @SerializedName("success", alternate = arrayOf("isSucceeded")) private val succeeded: Boolean,
    @SerializedName("latency") private val latency: Long,
    @SerializedName("accum_trial") private val accumulatedTrial: Int,
    @SerializedName("logi_latency") private val logiLatency: Long?,
    @SerializedName("error_code", alternate = arrayOf("errorCode")) private val errorCode: Int?,
    @SerializedName("error_description", alternate = arrayOf("errorDescription")) private val errorDescription: String?
) : Stat(StatEventType.WS_CONNECT) {

    /**
     * Builds the payload object first, then attaches it as "data" to the parent's JSON; the three
     * nullable fields go through addValue rather than addProperty.
     */
    override fun toJson(): JsonObject {
        val json = JsonObject()
        json.addProperty("connection_id", this.connectionId)
        json.addProperty("host_url", this.hostUrl)
        json.addProperty("success", this.succeeded)
        json.addProperty("latency", this.latency)
        json.addProperty("accum_trial", this.accumulatedTrial)

        json.addValue("logi_latency", logiLatency)

        json.addValue("error_code", errorCode)

        json.addValue("error_description", errorDescription)

        val wrapper = super.toJson()
        wrapper.add("data", json)
        return wrapper
    }

    /**
     * Compares only the eight fields declared here, not any state held by Stat.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is WebSocketConnectionStat) return false

        if (connectionId != other.connectionId) return false
        if (hostUrl != other.hostUrl) return false
        if (succeeded != other.succeeded) return false
        if (latency != other.latency) return false
        if (accumulatedTrial != other.accumulatedTrial) return false
        if (logiLatency != other.logiLatency) return false
        if (errorCode != other.errorCode) return false
        if (errorDescription != other.errorDescription) return false

        return true
    }

    /**
     * Combines the fields with the usual 31 multiplier; a null field contributes 0 and succeeded
     * contributes 1 or 0, consistent with equals.
     */
    override fun hashCode(): Int {
        var result = connectionId.hashCode()
        result = 31 * result + hostUrl.hashCode()
        result = 31 * result + (if (succeeded) 1 else 0)
        result = 31 * result + latency.hashCode()
        result = 31 * result + accumulatedTrial.hashCode()
        result = 31 * result + (logiLatency?.hashCode() ?: 0)
        result = 31 * result + (errorCode?.hashCode() ?: 0)
        result = 31 * result + (errorDescription?.hashCode() ?: 0)
        return result
    }

    /**
     * The labels differ from the JSON keys: latency prints as webSocketOpenedLatency and
     * logiLatency as logiReceivedLatency.
     */
    override fun toString(): String {
        return "WebSocketConnectionStat(connectionId=$connectionId, hostUrl=$hostUrl, success=$succeeded, webSocketOpenedLatency=$latency, accumulatedTrial=$accumulatedTrial, logiReceivedLatency=$logiLatency, errorCode=$errorCode, errorDescription=$errorDescription)"
    }
}
