/*
 * Returns the stored config, or fetches one from the service when none is stored or
 * ShouldRefreshConfig rejects it.
 */
package com.drabenex.flashmatch.domain.action

import com.drabenex.flashmatch.domain.model.FlashMatchConfig
import com.drabenex.flashmatch.domain.repository.FlashMatchRepository
import com.drabenex.flashmatch.domain.service.FlashMatchService

class FindConfiguration(
    private val shouldRefreshConfig: ShouldRefreshConfig,
    private val repository: FlashMatchRepository,
    private val service: FlashMatchService
) {

    suspend operator fun invoke(): FlashMatchConfig =
        (repository.find()
            ?.takeUnless { shouldRefreshConfig(it) }
            ?: service.getConfig())

}
