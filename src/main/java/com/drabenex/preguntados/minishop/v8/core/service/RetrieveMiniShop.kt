/*
 * Fetches the minishop for a trigger in the device language and falls back to a second repository
 * when the main one yields nothing or fails. Each fallback result is copied with a segment naming
 * why the fallback was used, so an empty main result and a failed main result are recorded
 * differently.
 */
package com.drabenex.preguntados.minishop.v8.core.service

import com.drabenex.preguntados.minishop.v8.core.domain.info.MinishopInfo
import com.drabenex.preguntados.minishop.v8.core.repository.MiniShopRepository
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.core.Maybe
import java.util.concurrent.TimeoutException

class RetrieveMiniShop(
    private val mainRepository: MiniShopRepository,
    private val fallbackRepository: MiniShopRepository,
    private val service: DeviceService
) {
    fun getFallbackMiniShop(trigger: String, language: String): Maybe<MinishopInfo> =
        fallbackRepository.get(trigger, language).map { it.copy(segment = EmptyFallbackSegment) }

    /**
     * Also runs when the empty-case fallback itself errors, because onErrorResumeNext comes after
     * switchIfEmpty. A TimeoutException gives FALLBACK-TIMEOUT and any other error gives
     * FALLBACK-ERROR. If the fallback is empty or fails here, that result is passed on as it is.
     */
    fun fallbackOnError(
        e: Throwable,
        trigger: String,
        language: String
    ): Maybe<MinishopInfo> = fallbackRepository.get(trigger, language).map { it.copy(segment = fallbackSegment(e)) }

    private fun fallbackSegment(e: Throwable):String =
        when (e) {
            is TimeoutException -> TimeoutFallbackSegment
            else -> ErrorFallbackSegment
        }

    operator fun invoke(trigger: String): Maybe<MinishopInfo> =
        currentLanguage()
            .flatMapMaybe { language ->

                mainRepository.get(trigger, language)
                    .switchIfEmpty(getFallbackMiniShop(trigger, language))
                    .onErrorResumeNext { fallbackOnError(it, trigger, language) }
            }

    /**
     * The language is read again on each subscription. If this read fails, the whole result
     * errors, because the read happens outside the fallback handling.
     */
    private fun currentLanguage() =
        Single.fromCallable { service.getLanguage() }

    companion object {

        private const val ErrorFallbackSegment = "FALLBACK-ERROR"
        private const val TimeoutFallbackSegment = "FALLBACK-TIMEOUT"
        private const val EmptyFallbackSegment = "FALLBACK-EMPTY"
    }
}
