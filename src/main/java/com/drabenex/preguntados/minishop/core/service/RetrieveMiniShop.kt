/*
 * Fetches minishop info for a trigger from a main repository and falls back to a second repository
 * when the main source completes empty or fails. Each fallback result has its segment replaced
 * with a marker telling why the fallback ran: empty, timeout or other error. The main source is
 * always tried first.
 */
package com.drabenex.preguntados.minishop.core.service

import com.drabenex.preguntados.minishop.core.domain.info.MinishopInfo
import com.drabenex.preguntados.minishop.core.repository.MiniShopRepository
import java.util.concurrent.TimeoutException
import io.reactivex.Maybe
import io.reactivex.functions.Function

class RetrieveMiniShop(
    private val mainRepository: MiniShopRepository,
    private val fallbackRepository: MiniShopRepository
) {

    private fun emptyFallback(trigger: String): Maybe<MinishopInfo> {
        // Overwrites whatever segment the fallback repository returned.
        return fallbackRepository.get(trigger).map(Function {
            it.copy(segment = EmptyFallbackSegment)
        })
    }

    // Uses the fallback repository when the main one yields nothing or fails
    operator fun invoke(trigger: String): Maybe<MinishopInfo> {
        // emptyFallback is built as soon as invoke runs, but switchIfEmpty subscribes to it only
        // if the main source completes without a value.
        return mainRepository.get(trigger)
            .switchIfEmpty(emptyFallback(trigger))
            .onErrorResumeNext(Function {
                // This sits after switchIfEmpty, so an error from the empty fallback is also
                // caught here and the fallback repository is queried again with an error segment.
                errorFallback(it, trigger)
            })
    }

    private fun errorFallback(
        throwable: Throwable,
        trigger: String
    ): Maybe<MinishopInfo> {
        return fallbackRepository.get(trigger)
            .map(Function {
                it.copy(segment = throwable.fallbackSegment())
            })
    }

    /**
     * Any java.util.concurrent.TimeoutException, including subclasses, maps to the timeout
     * segment; every other throwable maps to the error segment.
     */
    private fun Throwable.fallbackSegment() =
        if (this is TimeoutException) TimeoutFallbackSegment else ErrorFallbackSegment

    companion object {
        private const val TimeoutFallbackSegment = "FALLBACK-TIMEOUT"
        private const val EmptyFallbackSegment = "FALLBACK-EMPTY"
        private const val ErrorFallbackSegment = "FALLBACK-ERROR"
    }
}
