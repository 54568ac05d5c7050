package com.drabenex.preguntados.dynamiclinks.domain.action

import com.drabenex.preguntados.dynamiclinks.domain.repository.DynamicLinksRepository
import com.drabenex.utils.Logger
import ht.b_2

class ClearDynamicLinkAction(
    private val dynamicLinksRepository: DynamicLinksRepository,
    private val oneLinkRepository: DynamicLinksRepository
) {

    /**
     * Both clear() calls are made while the chain is built, with the OneLink repository first.
     */
    fun execute(): b_2 {
        return oneLinkRepository.clear().J().d(dynamicLinksRepository.clear().J())
            .s { Logger.d("DeepLink", "dynamic link repositories cleared") }
    }
}
