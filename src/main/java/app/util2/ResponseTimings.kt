/*
 * Measures a response's round trip in milliseconds from OkHttp's send and receive timestamps.
 */
package app.util2

import okhttp3.Response

internal object ResponseTimings {
    @JvmStatic
    fun elapsedMillis(response: Response): Long {
        return response.receivedResponseAtMillis - response.sentRequestAtMillis
    }
}
