package app.query2

import search.SearchOptions

public data class MessageSearchQueryParams @JvmOverloads constructor(
    /**
     * A keyword of the list of messages to get
     */
    val keyword: String,

    /**
     * A Boolean value for whether to retrieve the list of models in chronological (`false`) or reverse chronological
     * order (`true`).
     * If `true`, this function returns the list of messages in reverse chronological order.
     * Default value is `false`.
     */
    var reverse: Boolean = false,

    /**
     * A Boolean value for whether to get the messages with an exact match. If `true`, this function returns the list of
     * messages that exactly match the keyword.
     * Default value is `false`
     */
    var exactMatch: Boolean = false,

    /**
     * The maximum number of search (target) messages.
     * Default value is 20.
     */
    var limit: Int = 20,

    /**
     * An integral value representing date in Unix ms of the earliest point in time to include in the search results.
     * The default value is 0.
     */
    var messageTimestampFrom: Long = 0,

    /**
     * An integral value representing date in Unix ms of the most recent point in time to include in the search results.
     * The default value is Long.MAX.
     */
    var messageTimestampTo: Long = Long.MAX_VALUE,

    /**
     * Restricts the search to the specified [[BaseChannel]]. Default is an empty string.
     */
    var channelUrl: String? = "",

    /**
     * Restricts the search to the specified [[BaseChannel]] custom type. Default is null.
     */
    var channelCustomType: String? = null,

    /**
     * The order which query results sort in. The default is [[SearchOptions.SearchOrder.SCORE]].
     */
    var order: SearchOptions.SearchOrder = SearchOptions.SearchOrder.SCORE,

    /**
     * A Boolean value for whether to get the list of models with an advanced query.
     * Default is `false`.
     */
    var advancedQuery: Boolean = false,

    /**
     * The message fields that query searches on.
     * Default is `null`.
     */
    var targetFields: List<String>?  = null
)
