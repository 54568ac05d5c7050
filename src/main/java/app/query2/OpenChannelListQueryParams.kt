/*
 * Holds optional name, URL and custom-type filters, plus frozen and metadata flags and a page size
 * of 20, for an open channel list query.
 */
package app.query2

data class OpenChannelListQueryParams(
    val nameKeyword: String? = null,
    val urlKeyword: String? = null,
    val customTypeFilter: String? = null,

    val includeFrozen: Boolean = true,
    val includeMetadata: Boolean = true,
    val limit: Int = 20,
)
