package app.url

/** A GET request: its params go into the query string (see buildQueryUrl). */
interface BodyRequest : ApiRequest2 {
    /** Plain params; a param whose value is null is left out. */
    val queryParams: Map<String, String?>? get() = null

    /** Params with several values, each sent as one comma-joined value. */
    val listQueryParams: Map<String, Collection<String>> get() = emptyMap()
}
