package app.url

import okhttp3.RequestBody

/** A PATCH request with a body. */
interface ChannelRequest : ApiRequest2 {
    fun toRequestBody(): RequestBody? = null

    val body: RequestBody? get() = toRequestBody()
}
