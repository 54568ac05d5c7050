/*
 * Fetches the current user's override features from the repository and runs them through the
 * processor chain, all as one Completable. The user id is read as soon as invoke is called, but
 * the request and the processing wait for subscription.
 */
package com.drabenex.preguntados.override.storage.core.action

import com.drabenex.preguntados.override.storage.core.domain.Feature
import com.drabenex.preguntados.override.storage.core.processor.FeatureProcessorChain
import com.drabenex.preguntados.override.storage.core.service.UserService
import com.drabenex.preguntados.override.storage.infrastructure.repository.ApiFeatureRepository
import com.drabenex.utils.Logger
import io.reactivex.Completable
import io.reactivex.functions.Predicate

class OverrideUserStorage(private val overridingPreferencesService: ApiFeatureRepository,
                          private val processorChain: FeatureProcessorChain,
                          private val userService: UserService) {

    operator fun invoke(): Completable =
            overridingPreferencesService
                    .get(userService.getUserId())
                    .onErrorComplete(OverrideErrorHandler)
                    .flatMapCompletable { features ->
                        Completable.fromAction {
                            // Errors thrown while processing are not covered by the handler above
                            // and do reach the subscriber.
                            processFeatures(features)
                        }
                    }

    private fun processFeatures(features: List<Feature>) = processorChain.process(features)

    private object OverrideErrorHandler : Predicate<Throwable> {
        override fun test(error: Throwable): Boolean =
                with(error) {
                    Logger.e("OverridePreferences", "Error en Pedido de override", this)
                    true
                }
    }


}
