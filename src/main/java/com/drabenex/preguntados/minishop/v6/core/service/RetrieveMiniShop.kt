/*
 * Loads minishop info for a trigger in the device language, reading the language on each
 * subscription and then querying the main repository. If the main Maybe completes empty, the
 * fallback result is tagged FALLBACK-EMPTY. If anything before the error handler fails, the
 * fallback result is tagged FALLBACK-TIMEOUT for a TimeoutException and FALLBACK-ERROR otherwise.
 * That includes a failed empty fallback, which leads to a second fallback query. Errors from that
 * last fallback reach the subscriber.
 */
package com.drabenex.preguntados.minishop.v6.core.service

import com.drabenex.preguntados.minishop.v6.core.domain.info.MinishopInfo
import com.drabenex.preguntados.minishop.v6.core.repository.MiniShopRepository

import java.util.concurrent.TimeoutException

import io.reactivex.Maybe
import io.reactivex.MaybeSource
import io.reactivex.Single
import io.reactivex.functions.Function

class RetrieveMiniShop(
    private val mainRepository: MiniShopRepository,
    private val fallbackRepository: MiniShopRepository,
    private val service: DeviceService) {

    // Uses the fallback repository when the main one is empty or fails, tagging the segment with the reason.
    operator fun invoke(trigger: String): Maybe<MinishopInfo> {
        // If getLanguage throws, neither repository is queried and the subscriber gets the error.
        return Single.fromCallable(service::getLanguage).flatMapMaybe(MiniShopLoader(trigger))
    }

    internal fun fetchEmptyFallback(trigger: String, language: String) =
        fallbackRepository.get(trigger, language).map(EmptyFallbackMapper)

    internal fun fetchErrorFallback(throwable: Throwable, trigger: String, language: String) =
        fallbackRepository.get(trigger, language).map { it.copy(segment = fallbackSegmentFor(throwable)) }

    /**
     * The check uses is, so only a direct TimeoutException gets the timeout tag; a timeout wrapped
     * in another exception gets the error tag.
     */
    private fun fallbackSegmentFor(e: Throwable): String {
        return if (e is TimeoutException) {
            TimeoutFallbackSegment
        } else {
            ErrorFallbackSegment
        }
    }

    private inner class MiniShopLoader(private val trigger: String) : Function<String, Maybe<MinishopInfo>> {

        override fun apply(language: String): Maybe<MinishopInfo> {
            // fetchEmptyFallback runs while the chain is built, so fallbackRepository.get is
            // called on every load. Its Maybe is subscribed only when the main one completes
            // empty.
            return mainRepository.get(trigger, language)
                .switchIfEmpty(fetchEmptyFallback(trigger, language))
                .onErrorResumeNext(ErrorFallbackHandler(language))
        }

        private inner class ErrorFallbackHandler(private val language: String) : Function<Throwable, MaybeSource<out MinishopInfo>> {

            override fun apply(throwable: Throwable): Maybe<MinishopInfo> {
                return fetchErrorFallback(throwable, trigger, language)
            }
        }
    }

    private object EmptyFallbackMapper : Function<MinishopInfo, MinishopInfo> {
        override fun apply(it: MinishopInfo) = it.copy(segment = EmptyFallbackSegment)
    }

    companion object {
        private const val EmptyFallbackSegment = "FALLBACK-EMPTY"
        private const val ErrorFallbackSegment = "FALLBACK-ERROR"
        private const val TimeoutFallbackSegment = "FALLBACK-TIMEOUT"
    }
}
