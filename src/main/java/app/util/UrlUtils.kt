package app.util

import java.io.UnsupportedEncodingException
import java.net.URLEncoder

/** The value URL-encoded as UTF-8 for a path segment or query value; the value itself if it can't be encoded. */
fun urlEncode(value: String): String = try {
    URLEncoder.encode(value, "UTF-8")
} catch (e: UnsupportedEncodingException) {
    value
}

@JvmName("urlEncodeReceiver")
fun String.urlEncode(): String = urlEncode(this)

/** The values joined with commas, then URL-encoded; null if they can't be encoded. */
fun Collection<String>.urlEncodeJoined(): String? = try {
    URLEncoder.encode(joinToString(","), "UTF-8")
} catch (e: UnsupportedEncodingException) {
    null
}

/** The params as "key=value" pairs joined with "&", in the map's order; keys and values are taken as already encoded. */
fun Map<String, String>.toQueryString(): String = entries.joinToString("&") { (key, value) -> "$key=$value" }
