package app.url

import okhttp3.RequestBody

/** A POST request: a body, and params in the query string (see buildUrl). */
interface GroupChannelRequest : ApiRequest2 {
    fun toRequestBody(): RequestBody? = null

    val body: RequestBody? get() = toRequestBody()

    val queryParams: Map<String, String?>? get() = null

    val listQueryParams: Map<String, Collection<String>> get() = emptyMap()
}
