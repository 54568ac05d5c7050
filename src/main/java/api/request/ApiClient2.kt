/*
 * Declares the HTTP client contract that HttpApiClient and RequestDeduplicator implement.
 */
package api.request

import app.url.ApiRequest2
import com.google.gson.JsonObject

interface ApiClient2 {
    fun send2(request: ApiRequest2, sessionKey: String?): JsonObject
    fun cancelAllCalls()
    fun evictConnections()
    var baseUrl: String
}
