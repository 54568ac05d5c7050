/*
 * Updates the ranking status, either completing without a value or failing.
 */
package com.drabenex.dashboard.domain.service

import io.reactivex.rxjava3.core.Completable

interface RankingStatusService {
    fun update(): Completable
}
