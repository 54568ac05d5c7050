/*
 * Grants free no-ads only when the UA campaign toggle is on. It sorts the user into a type using
 * two injected predicates and passes the tag and that type to the repository.
 */
package com.drabenex.preguntados.noads.core.service

import com.drabenex.preguntados.noads.core.repository.FreeNoAdsRepository
import com.drabenex.preguntados.noads.core.request.FreeNoAdsProperties
import io.reactivex.rxjava3.core.Completable

class FreeNoAdsServiceDefault(
    private val repository: FreeNoAdsRepository,
    private val isReturningUser: () -> Boolean,
    private val isNewUser: () -> Boolean,
    private val togglesService: NoAdsTogglesService
) : FreeNoAdsService {

    /**
     * With the toggle off, this returns an already-completed Completable, so callers see success
     * and the repository is never called.
     */
    override fun giveFreeNoAds(tag: String): Completable = if (togglesService.isNoAdsUaCampaignEnabled()) {
        repository.giveFreeNoAds(FreeNoAdsProperties(tag, getUserType()))
    } else {
        Completable.complete()
    }

    /**
     * Order matters: a user for whom both predicates are true is typed NEW, and a user for whom
     * neither is true is typed ACTIVE.
     */
    private fun getUserType() = when {
        isNewUser() -> USER_TYPE_NEW
        isReturningUser() -> USER_TYPE_RETURNING
        else -> USER_TYPE_ACTIVE
    }

    private companion object {
        const val USER_TYPE_NEW = "NEW"
        const val USER_TYPE_RETURNING = "RETURNING"
        const val USER_TYPE_ACTIVE = "ACTIVE"
    }
}
