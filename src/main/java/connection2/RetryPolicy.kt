package connection2

import app.util.getIntOr
import app.util.getLongOr
import com.google.gson.JsonObject

/**
 * The connection settings that the server sends with the login answer: how many API calls may
 * run at once and how long to wait before connecting again. Defaults hold until a login.
 * The JSON keys follow the members' names (no file of the tree names them).
 */
class RetryPolicy(json: JsonObject = JsonObject()) {
    val maxApiCall: Int = json.getIntOr("max_api_call", DEFAULT_MAX_API_CALL)

    private val retryDelayMs: Long = json.getLongOr("retry_delay_ms", DEFAULT_RETRY_DELAY_MS)

    /** The wait before the next connection attempt, in milliseconds. */
    fun getDelay(): Long = retryDelayMs

    private companion object {
        const val DEFAULT_MAX_API_CALL = 1
        const val DEFAULT_RETRY_DELAY_MS = 3000L
    }
}
