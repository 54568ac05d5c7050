package params

/** The filters of a query over the users the current user blocked: page size and user ids. */
data class BlockedUserListQueryParams @JvmOverloads constructor(
    var limit: Int = 20,
    var userIdsFilter: List<String>? = null
)
