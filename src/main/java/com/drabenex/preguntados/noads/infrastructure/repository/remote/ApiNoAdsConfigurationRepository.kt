/*
 * Fetches the current user's no-ads configuration from ApiClient on the given dispatcher and maps
 * the response body to a domain configuration.
 */
package com.drabenex.preguntados.noads.infrastructure.repository.remote

import com.drabenex.preguntados.noads.core.repository.NoAdsConfigurationRepository
import com.drabenex.preguntados.noads.infrastructure.connection.ApiClient
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ApiNoAdsConfigurationRepository(
    private val userId: () -> Long,
    private val apiClient: ApiClient,
    private val dispatcher: CoroutineDispatcher = Dispatchers.IO
) : NoAdsConfigurationRepository {

    /**
     * userId is a function, so the id is looked up on every fetch, not at construction.
     */
    private suspend fun fetchConfigurationDto() = apiClient.findConfiguration(userId()).body()

    override suspend fun find() = withContext(dispatcher) {
        // An empty response body gives null instead of a configuration.
        fetchConfigurationDto()?.toNoAdsConfiguration()
    }
}
