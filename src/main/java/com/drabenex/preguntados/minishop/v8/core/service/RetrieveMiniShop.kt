package com.drabenex.preguntados.minishop.v8.core.service

import com.drabenex.preguntados.minishop.v8.core.domain.info.MinishopInfo
import com.drabenex.preguntados.minishop.v8.core.repository.MiniShopRepository
import ht.d0_2
import ht.l_2
import java.util.concurrent.TimeoutException

class RetrieveMiniShop(
    private val mainRepository: MiniShopRepository,
    private val fallbackRepository: MiniShopRepository,
    private val service: DeviceService
) {
    /**
     * The segment is overwritten so fallback data can be told apart from main-repository data.
     */
    fun getFallbackMiniShop(trigger: String, language: String): l_2<MinishopInfo> =
        fallbackRepository.get(trigger, language).z { it.copy(segment = EmptyFallbackSegment) }

    fun fallbackOnError(
        e: Throwable,
        trigger: String,
        language: String
    ): l_2<MinishopInfo> = fallbackRepository.get(trigger, language).z { it.copy(segment = fallbackSegment(e)) }

    /**
     * Only TimeoutException maps to FALLBACK-TIMEOUT; any other error becomes FALLBACK-ERROR.
     */
    private fun fallbackSegment(e: Throwable):String =
        when (e) {
            is TimeoutException -> TimeoutFallbackSegment
            else -> ErrorFallbackSegment
        }

    operator fun invoke(trigger: String): l_2<MinishopInfo> =
        currentLanguage()
            .s { language ->

                mainRepository.get(trigger, language)
                    .M(getFallbackMiniShop(trigger, language))
                    .D { fallbackOnError(it, trigger, language) }
            }

    private fun currentLanguage() =
        d0_2.v { service.getLanguage() }

    companion object {

        private const val ErrorFallbackSegment = "FALLBACK-ERROR"
        private const val TimeoutFallbackSegment = "FALLBACK-TIMEOUT"
        private const val EmptyFallbackSegment = "FALLBACK-EMPTY"
    }
}
