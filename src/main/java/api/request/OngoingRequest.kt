/*
 * Pairs a shared FutureTask with its start time in milliseconds for expiry checks.
 */
package api.request

import com.google.gson.JsonObject
import java.util.concurrent.FutureTask

data class OngoingRequest(val requestedAt: Long, val future: FutureTask<JsonObject>)
