package app.url

import okhttp3.RequestBody

/** A DELETE request, with an optional body. */
interface GetRequest : ApiRequest2 {
    fun toRequestBody(): RequestBody? = null

    val body: RequestBody? get() = toRequestBody()
}
