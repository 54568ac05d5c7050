package query

import app.api.Endpoint
import app.url.BodyRequest
import app.util.urlEncode

/** One page of the users the current user blocked (GET). */
class BlockedUserListRequest(
    private val token: String,
    private val limit: Int,
    private val userIds: List<String>?,
    override val currentUserId: String?
) : BodyRequest {
    override val url: String = String.format(Endpoint.USERS_USERID_BLOCK_LIST.publicUrl(), currentUserId?.urlEncode())

    override val isCurrentUserRequired: Boolean get() = true

    override val queryParams: Map<String, String?> get() = mapOf("token" to token, "limit" to limit.toString())

    override val listQueryParams: Map<String, Collection<String>>
        get() = if (userIds.isNullOrEmpty()) emptyMap() else mapOf("user_ids" to userIds)
}
