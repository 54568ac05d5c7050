/*
 * Posts a device's batch of statistic log entries as a JSON body with device_id and log_entries.
 * The base URL is the SDK statistics endpoint, and subclasses override url to reuse the body for
 * other endpoints.
 */
package statistics

import app.url.ChannelRequest
import app.util.JsonArrays
import app.util.JsonElements
import com.google.gson.JsonObject
import app.api.Endpoint
import okhttp3.RequestBody

open class StatisticsRequest(
    private val deviceId: String,
    private val stats: Collection<JsonObject>
) : ChannelRequest {
    override val skipApiDedup: Boolean
        get() = false
    override val url: String
        get() = Endpoint.SDK_STATISTICS.url(true)

    override fun toRequestBody(): RequestBody {
        val jsonObject = JsonObject()
        jsonObject.addProperty("device_id", deviceId)
        jsonObject.add("log_entries", JsonArrays.toJsonArray(stats))
        return JsonElements.toRequestBody(jsonObject)
    }
}
