/*
 * Wires an OverrideUserStorage from concrete parts: a Retrofit-backed feature repository, a chain
 * of two feature processors and the user-module user service. Each call to the creator builds new
 * repository, chain and service objects.
 */
package com.drabenex.preguntados.override.storage.core.factory

import com.drabenex.preguntados.factory.AndroidComponentsFactory
import com.drabenex.preguntados.factory.TutorialManagerFactory
import com.drabenex.preguntados.override.storage.core.action.OverrideUserStorage
import com.drabenex.preguntados.override.storage.core.processor.FeatureProcessor
import com.drabenex.preguntados.override.storage.core.processor.FeatureProcessorChain
import com.drabenex.preguntados.override.storage.core.service.UserService
import com.drabenex.preguntados.override.storage.infrastructure.processor.ClassicGameTurnFinishedFeatureProcessor
import com.drabenex.preguntados.override.storage.infrastructure.processor.ClassicGameTutorialCompletedFeatureProcessor
import com.drabenex.preguntados.override.storage.infrastructure.repository.ApiFeatureRepository
import com.drabenex.preguntados.override.storage.infrastructure.repository.FeatureRepositoryClient
import com.drabenex.preguntados.override.storage.infrastructure.service.UserModuleUserService
import com.drabenex.preguntados.rest.retrofit.PreguntadosRetrofitFactory

object OverrideUserStorageFactory {
    /**
     * Exposes the creator as a static method to Java callers.
     */
    @JvmStatic
    fun createOverrideUserStorage(): OverrideUserStorage {
        val featureRepository = ApiFeatureRepository(createFeatureRepositoryClient())
        val featureProcessorChain = createProcessorChain()
        val userService = createUserService()
        return OverrideUserStorage(featureRepository, featureProcessorChain, userService)
    }

    /**
     * Processors run in this list order for each feature, and a processor missing from this list
     * never sees any feature.
     */
    fun createProcessorChain(): FeatureProcessorChain =
            FeatureProcessorChain(listOf<FeatureProcessor>(ClassicGameTurnFinishedFeatureProcessor(),
                                         ClassicGameTutorialCompletedFeatureProcessor(TutorialManagerFactory.getManager())))

    /**
     * Builds the HTTP client for the override endpoint from the application context, using the
     * default exception mapper.
     */
    fun createFeatureRepositoryClient(): FeatureRepositoryClient =
            PreguntadosRetrofitFactory
                    .withDefaultExceptionMapper()
                    .createClient(
                            AndroidComponentsFactory.provideContext(),
                            FeatureRepositoryClient::class.java
                    )

    fun createUserService(): UserService = UserModuleUserService()
}
