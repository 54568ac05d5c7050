package com.drabenex.preguntados.minishop.v7.core.service

import com.drabenex.preguntados.minishop.v7.core.domain.info.MinishopInfo
import com.drabenex.preguntados.minishop.v7.core.repository.RemoteMiniShopRepository
import ht.d0_2
import ht.l_2
import lt.o_2
import java.util.concurrent.TimeoutException

/**
 * Reads from the main repository and falls back to the second one; fallback results carry a
 * segment that says why.
 */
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
     * The language is read once, so both repositories are queried with the same language.
     */
    operator fun invoke(trigger: String): l_2<MinishopInfo> =
        d0_2.v { service.getLanguage() }.s { language ->
            mainRepository.get(trigger, language)
                .M(fallbackOnEmpty(trigger, language))
                .D { throwable -> fallbackOnError(throwable, trigger, language) }
        }

    private fun fallbackOnEmpty(trigger: String, language: String) =
        fallbackRepository.get(trigger, language).z(EmptyFallbackMapper)

    private fun fallbackOnError(throwable: Throwable?, trigger: String, language: String) =
        fallbackRepository.get(trigger, language).z { it.copy(segment = fallbackSegmentFor(throwable)) }

    /**
     * Timeouts get their own segment; every other error, including null, maps to FALLBACK-ERROR.
     */
    private fun fallbackSegmentFor(e: Throwable?): String {
        return if (e is TimeoutException) {
            TimeoutFallbackSegment
        } else ErrorFallbackSegment
    }

    private object EmptyFallbackMapper : o_2<MinishopInfo, MinishopInfo> {

        override fun apply(it: MinishopInfo) =
            it.copy(segment = EmptyFallbackSegment)
    }

}
