/*
 * Sends the same statistics body as the base request, but to the notification statistics endpoint.
 */
package statistics

import com.google.gson.JsonObject
import app.api.Endpoint

class NotificationStatisticsRequest(
    deviceId: String,
    stats: Collection<JsonObject>
) : StatisticsRequest(deviceId, stats) {
    override val url: String
        get() = Endpoint.NOTIFICATION_STATISTICS.url(true)
}
