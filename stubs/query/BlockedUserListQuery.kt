// A stand-in for a missing piece of the chat SDK copy, written from its callers: the query of the users the current user blocks (SendbirdChat.createBlockedUserQuery; nothing loads it yet).
package query

import context.SessionContext
import params.BlockedUserListQueryParams

class BlockedUserListQuery(private val context: SessionContext, params: BlockedUserListQueryParams) {
    val limit: Int = params.limit
    val userIdsFilter: List<String>? = params.userIdsFilter?.toList()
}
