package app.query2

/**
 * A class containing a set of query parameters to load user list.
 */
public class UserListQueryParams internal constructor() {

    /**
     * Whether to get only active users.
     * * Default: false
     */
    public var isActiveMode: Boolean = false

    /**
     * The set of user IDs to get.
     * * Default: null
     */
    public var userIdsFilter: List<String>? = null

    /**
     * The maximum number of users per page.
     */
    public var limit: Int = 20

    /**
     * Each argument defaults to the current value, so callers pass only what changes.
     */
    public fun copy(
        active: Boolean = this.isActiveMode,
        userIds: List<String>? = this.userIdsFilter,
        limit: Int = this.limit
    ): UserListQueryParams {

        return UserListQueryParams().apply {
            isActiveMode = active
            // A new list, so later changes to the passed IDs do not reach the copy.
            userIdsFilter = userIds?.toMutableList()
            this.limit = limit
        }
    }
}
