package app.query2

/** The filters of a query over the application's users: page size, user ids, a metadata key and values, a nickname prefix. */
data class ApplicationUserListQueryParams @JvmOverloads constructor(
    var limit: Int = 20,
    var userIdsFilter: List<String>? = null,
    var metaDataFilter: Pair<String, List<String>>? = null,
    var nicknameStartsWithFilter: String? = null
)
