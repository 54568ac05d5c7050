package app.url

import okhttp3.RequestBody

/** A PUT request with a body. */
interface DeleteRequest2 : ApiRequest2 {
    fun toRequestBody(): RequestBody? = null

    val body: RequestBody? get() = toRequestBody()
}
