/*
 * Loads minishop info for a trigger in the device language, which is read when the Maybe is
 * subscribed. The main repository is tried first. When it completes empty or fails, the fallback
 * repository answers, and its info is copied with a segment that tells which case applied. An
 * empty fallback leaves the result empty.
 */
package com.drabenex.preguntados.minishop.v7.core.service

import com.drabenex.preguntados.minishop.v7.core.domain.info.MinishopInfo
import com.drabenex.preguntados.minishop.v7.core.repository.RemoteMiniShopRepository
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.core.Maybe
import io.reactivex.rxjava3.functions.Function
import java.util.concurrent.TimeoutException

class RetrieveMiniShop(
    private val mainRepository: RemoteMiniShopRepository,
    private val fallbackRepository: RemoteMiniShopRepository,
    private val service: DeviceService
) {

    companion object {
        private const val EmptyFallbackSegment = "FALLBACK-EMPTY"
        private const val ErrorFallbackSegment = "FALLBACK-ERROR"
        private const val TimeoutFallbackSegment = "FALLBACK-TIMEOUT"
    }

    /**
     * Because onErrorResumeNext sits after switchIfEmpty, an error from the empty-case fallback is
     * caught too, so the fallback is queried again and tagged with an error segment.
     */
    operator fun invoke(trigger: String): Maybe<MinishopInfo> =
        Single.fromCallable { service.language }.flatMapMaybe { language ->
            mainRepository.get(trigger, language)
                .switchIfEmpty(fallbackOnEmpty(trigger, language))
                .onErrorResumeNext { throwable -> fallbackOnError(throwable, trigger, language) }
        }

    private fun fallbackOnEmpty(trigger: String, language: String) =
        fallbackRepository.get(trigger, language).map(EmptyFallbackMapper)

    private fun fallbackOnError(throwable: Throwable?, trigger: String, language: String) =
        fallbackRepository.get(trigger, language).map { it.copy(segment = fallbackSegmentFor(throwable)) }

    /**
     * Only a TimeoutException picks the timeout segment; any other throwable, or null, gets the
     * error segment.
     */
    private fun fallbackSegmentFor(e: Throwable?): String {
        return if (e is TimeoutException) {
            TimeoutFallbackSegment
        } else ErrorFallbackSegment
    }

    private object EmptyFallbackMapper : Function<MinishopInfo, MinishopInfo> {

        override fun apply(it: MinishopInfo) =
            it.copy(segment = EmptyFallbackSegment)
    }

}
