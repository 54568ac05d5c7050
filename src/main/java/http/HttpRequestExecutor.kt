/*
 * Builds one synchronous OkHttp call from the base URL, path, User-Agent, extra headers and
 * optional session key, and reads the answer as a JSON object. The five verb methods all funnel
 * into execute. The call field is shared with cancel, which may run on another thread while
 * execute blocks.
 */
package http

import app.connection.ConnectionConfig
import app.stats.StatSender
import app.url.ApiRequest2
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import exception.ConnectionRequiredException
import exception.MalformedDataException
import exception.SendbirdException
import exception.ServerUnreachableException
import okhttp3.Call
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import java.io.IOException

/**
 * Runs one REST call of the chat library (api/request/HttpApiClient makes one per request and calls the
 * method that the request's type asks for). The answer is the server's JSON object; an answer with
 * `"error": true` (the shape the login answer also uses: message and code) or a failed HTTP status
 * becomes a [SendbirdException].
 */
class HttpRequestExecutor(
    private val request: ApiRequest2,
    private val sessionContext: ConnectionConfig,
    private val httpClient: OkHttpClient,
    private val baseUrl: String,
    private val headers: Map<String, String>,
    private val isSessionKeyRequired: Boolean,
    private val sessionKey: String?,
    private val statCollectorManager: StatSender,
) {
    @Volatile
    private var call: Call? = null

    fun get(url: String): JsonObject = execute("GET", url, null)

    fun delete(url: String, body: RequestBody?): JsonObject = execute("DELETE", url, body)

    /**
     * OkHttp rejects a null body for PATCH, PUT and POST, so these fall back to the empty body;
     * GET sends none.
     */
    fun patch(url: String, body: RequestBody?): JsonObject = execute("PATCH", url, body ?: EMPTY_BODY)

    fun put(url: String, body: RequestBody?): JsonObject = execute("PUT", url, body ?: EMPTY_BODY)

    fun post(url: String, body: RequestBody?): JsonObject = execute("POST", url, body ?: EMPTY_BODY)

    /** Cancels the call if it is under way. */
    fun cancel() {
        call?.cancel()
    }

    @Throws(SendbirdException::class)
    private fun execute(method: String, url: String, body: RequestBody?): JsonObject {
        // Fails before any network work when the request needs a session and none is known.
        if (isSessionKeyRequired && sessionKey == null) {
            throw ConnectionRequiredException("No session key for ${request.url}.")
        }
        // trimEnd drops every trailing slash of the base and the path is appended as given, so
        // base "x/" with "/me" yields "x/me".
        val builder = Request.Builder()
            .url(baseUrl.trimEnd('/') + url)
            .method(method, body)
            .header("User-Agent", sessionContext.userAgent)
        // header replaces earlier values of a name, so these entries can override User-Agent, and
        // the session key, set last, wins.
        headers.forEach { (name, value) -> builder.header(name, value) }
        sessionKey?.let { builder.header(SESSION_KEY_HEADER, it) }

        var failedCode = 0
        val text = try {
            httpClient.newCall(builder.build()).also { call = it }.execute().use { response ->
                val answer = response.body?.string().orEmpty()
                // A failed status with a blank body has nothing to parse, so it fails at once with
                // that HTTP code.
                if (!response.isSuccessful && answer.isBlank()) {
                    throw SendbirdException("HTTP ${response.code} for $method $url", response.code)
                }
                // A failed status with a body is kept for later, so a JSON error in that body
                // takes precedence.
                if (!response.isSuccessful) failedCode = response.code
                answer
            }
        } catch (e: IOException) {
            throw ServerUnreachableException("$method $url", e)
        } finally {
            // Cleared on every exit, so a later cancel does not reach a finished call.
            call = null
        }

        val json = try {
            // An empty body or a JSON array fails here as MalformedDataException, even after a
            // successful status.
            JsonParser.parseString(text).asJsonObject
        } catch (e: Exception) {
            throw MalformedDataException("$method $url", e)
        }
        if (json.get("error")?.takeIf { it.isJsonPrimitive }?.asBoolean == true) {
            val message = json.get("message")?.takeIf { it.isJsonPrimitive }?.asString
            // A missing code becomes 0; {"error":true,"message":"m"} throws SendbirdException("m",
            // 0).
            val code = json.get("code")?.takeIf { it.isJsonPrimitive }?.asInt ?: 0
            throw SendbirdException(message, code)
        }
        // Reached when a failed status carried JSON without the error flag: 500 with {} gives
        // "HTTP 500 ..." and code 500.
        if (failedCode != 0) {
            throw SendbirdException("HTTP $failedCode for $method $url", failedCode)
        }
        return json
    }

    private companion object {
        const val SESSION_KEY_HEADER = "Session-Key"
        val EMPTY_BODY: RequestBody = ByteArray(0).toRequestBody()
    }
}
