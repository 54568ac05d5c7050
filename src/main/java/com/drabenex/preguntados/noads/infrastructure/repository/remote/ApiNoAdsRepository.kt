/*
 * Fetches the current user's no-ads status from ApiClient on the given dispatcher, IO by default,
 * and maps the response body to a domain status.
 */
package com.drabenex.preguntados.noads.infrastructure.repository.remote

import com.drabenex.preguntados.noads.core.repository.NoAdsRepository
import com.drabenex.preguntados.noads.infrastructure.connection.ApiClient
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ApiNoAdsRepository(
    private val userId: () -> Long,
    private val apiClient: ApiClient,
    private val dispatcher: CoroutineDispatcher = Dispatchers.IO
) : NoAdsRepository {

    /**
     * userId is invoked on every call, so each request uses the id current at that time.
     */
    private suspend fun fetchStatusResponse() = apiClient.getStatus(userId())

    override suspend fun get() = withContext(dispatcher) {
        // A null body gives a null status.
        fetchStatusResponse().body()?.toNoAdsStatus()
    }
}
