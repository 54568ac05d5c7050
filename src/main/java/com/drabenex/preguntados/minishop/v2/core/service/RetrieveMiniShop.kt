/*
 * Loads minishop info for a trigger from the main repository. If the main repository emits nothing
 * or fails, it reads the fallback repository instead. Any fallback result has its segment replaced
 * with a marker giving the reason: empty, timeout or other error. The Maybe can still complete
 * empty if the fallback also has nothing.
 */
package com.drabenex.preguntados.minishop.v2.core.service

import com.drabenex.preguntados.minishop.v2.core.domain.info.MinishopInfo
import com.drabenex.preguntados.minishop.v2.core.repository.MiniShopRepository

import io.reactivex.Maybe

import java.util.concurrent.TimeoutException

class RetrieveMiniShop(private val mainRepository: MiniShopRepository,
                       private val fallbackRepository: MiniShopRepository
) {

    companion object {
        private const val EmptyFallbackSegment = "FALLBACK-EMPTY"
        private const val ErrorFallbackSegment = "FALLBACK-ERROR"
        private const val TimeoutFallbackSegment = "FALLBACK-TIMEOUT"
    }

    /**
     * The fallback Maybe is built when invoke runs, so fallbackRepository.get is called even if
     * the main repository succeeds. onErrorResumeNext comes after switchIfEmpty, so errors from
     * the empty fallback are also caught. For example, main empty then fallback error ends as
     * FALLBACK-ERROR.
     */
    operator fun invoke(trigger: String): Maybe<MinishopInfo> =
        mainRepository
            .get(trigger)
            .switchIfEmpty(loadFallbackMiniShop(trigger))
            .onErrorResumeNext { it: Throwable -> loadErrorFallbackMiniShop(it, trigger) }

    private fun loadFallbackMiniShop(trigger: String): Maybe<MinishopInfo> =
        fallbackRepository
            .get(trigger)
            .map { it.copy(segment = EmptyFallbackSegment) }

    private fun loadErrorFallbackMiniShop(
        throwable: Throwable,
        trigger: String
    ): Maybe<MinishopInfo> =
        fallbackRepository
            .get(trigger)
            .map { it.copy(segment = fallbackSegmentFor(throwable)) }

    /**
     * A TimeoutException gives FALLBACK-TIMEOUT; any other throwable gives FALLBACK-ERROR.
     */
    private fun fallbackSegmentFor(throwable: Throwable) =
        if (throwable is TimeoutException) TimeoutFallbackSegment else ErrorFallbackSegment

}
