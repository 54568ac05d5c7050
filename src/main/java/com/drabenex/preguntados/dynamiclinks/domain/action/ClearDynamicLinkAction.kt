/*
 * Clears the OneLink store first and the other store second. A failure in either clear is dropped,
 * so the second clear still runs and the result never reports an error.
 */
package com.drabenex.preguntados.dynamiclinks.domain.action

import com.drabenex.preguntados.dynamiclinks.domain.repository.DynamicLinksRepository
import com.drabenex.utils.Logger
import io.reactivex.rxjava3.core.Completable

class ClearDynamicLinkAction(
    private val dynamicLinksRepository: DynamicLinksRepository,
    private val oneLinkRepository: DynamicLinksRepository
) {

    fun execute(): Completable {
        return oneLinkRepository.clear().onErrorComplete().andThen(dynamicLinksRepository.clear().onErrorComplete())
            .doOnComplete { Logger.d("DeepLink", "dynamic link repositories cleared") }
    }
}
