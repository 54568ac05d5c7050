/*
 * Fetches the extra chance for one game and category from the server. It maps the reply to the
 * domain model and reports failures as service-specific exceptions.
 */
package com.drabenex.extrachance.infrastructure.service

import com.drabenex.extrachance.core.domain.model.ExtraChance
import com.drabenex.extrachance.core.domain.user.ExtraChanceUserIdProvider
import com.drabenex.extrachance.core.service.ExtraChanceService
import io.reactivex.rxjava3.core.Maybe

class RetrofitExtraChanceService(private val gameId: Long,
                                 private val category: String,
                                 private val client: ExtraChanceClient,
                                 private val userIdProvider: ExtraChanceUserIdProvider) : ExtraChanceService {
    /**
     * Any request error is swapped for a fresh `ExtraChanceServiceException`, dropping the cause.
     * Mapping runs afterwards, so its `NonValidExtraChanceException` passes through unchanged. An
     * empty reply completes empty.
     */
    override fun get(): Maybe<ExtraChance> =
        client.get(gameId.toString(), userId = userIdProvider.userId, category = category)
            .onErrorResumeWith(Maybe.error { ExtraChanceServiceException() })
            .map { it.toExtraChanceOrThrow() }
}
