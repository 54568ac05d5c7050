package app.url

import app.util.toQueryString
import app.util.urlEncode
import app.util.urlEncodeJoined

/**
 * Builds the full URL with query params; only params whose key and value both encode are kept.
 */
internal fun GroupChannelRequest.buildUrl(): String {
    // Keys are stored already encoded, and HashMap keeps no insertion order.
    val urlParams = HashMap<String, String>()

    queryParams?.forEach { (key, value) ->
        val urlKey = key.urlEncode()
        val urlValue = value?.urlEncode()

        // Omit this param, because the key or value did not encode correctly.
        if (urlKey == null || urlValue == null) {
            return@forEach
        }

        urlParams[urlKey] = urlValue
    }

    // A list param whose encoded key matches a plain param replaces it, since this loop runs
    // second.
    listQueryParams.forEach {(key, value) ->
        val urlKey = key.urlEncode()
        // The whole list becomes one encoded value under one key.
        val urlValue = value.urlEncodeJoined()

        // Omit this param, because the key or value did not encode correctly.
        if (urlKey == null || urlValue == null) {
            return@forEach
        }

        urlParams[urlKey] = urlValue
    }

    // With no params left, the URL is returned as is, with no trailing "?".
    return if (urlParams.isNotEmpty()) "${url}?${urlParams.toQueryString()}" else url
}

internal fun BodyRequest.buildQueryUrl(): String {
    val urlParams = HashMap<String, String>()

    queryParams?.forEach { (key, value) ->
        val urlKey = key.urlEncode()
        val urlValue = value?.urlEncode()

        // Omit this param, because the key or value did not encode correctly.
        if (urlKey == null || urlValue == null) {
            return@forEach
        }

        urlParams[urlKey] = urlValue
    }

    listQueryParams.forEach {(key, value) ->
        val urlKey = key.urlEncode()
        val urlValue = value.urlEncodeJoined()

        // Omit this param, because the key or value did not encode correctly.
        if (urlKey == null || urlValue == null) {
            return@forEach
        }

        urlParams[urlKey] = urlValue
    }

    return if (urlParams.isNotEmpty()) "${url}?${urlParams.toQueryString()}" else url
}
