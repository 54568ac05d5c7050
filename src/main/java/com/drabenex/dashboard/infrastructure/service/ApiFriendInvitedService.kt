/*
 * Adapts FriendInvitedClient to the domain FriendInvitedService. The network call runs on an
 * injected dispatcher, which is IO by default, so callers may invoke it from any coroutine
 * context.
 */
package com.drabenex.dashboard.infrastructure.service

import com.drabenex.dashboard.domain.service.FriendInvitedService
import com.drabenex.dashboard.infrastructure.retrofit.FriendInvitedClient
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.util.concurrent.CancellationException

class ApiFriendInvitedService(
    private val client: FriendInvitedClient,
    private val dispatcher: CoroutineDispatcher = Dispatchers.IO
) : FriendInvitedService {

    override suspend fun friendInvited(inviterId: Long) {
        // The Result is only the block's value and is never returned, so friendInvited returns
        // Unit whether the call worked or not.
        withContext(dispatcher) {
            // Failures are swallowed, but cancellation is propagated
            try {
                Result.success(client.friendInvited(inviterId))
            } catch (e: CancellationException) {
                throw e
            } catch (e: Throwable) {
                Result.failure(e)
            }
        }
    }
}
