/*
 * Singleton that wires the booster use cases to their services and repositories. ClaimBooster and
 * FindAvailableBooster each get a fresh DefaultBoosterService and ConnectionGameIdRepository, but
 * both get the one InMemoryCurrentBoosterRepository held by this object. DefaultBoosterService
 * combines a claim service that calls the REST client with a lookup service built from the session
 * configuration and the shared players repository. The Retrofit client is obtained through
 * InstanceCache, and createBoosterClient is only the builder passed to it.
 */
package com.drabenex.preguntados.survival.v2.booster.infrastructure

import android.content.Context
import android.util.Log
import com.drabenex.preguntados.analytics.infrastructure.factory.InstanceCache
import com.drabenex.preguntados.rest.retrofit.PreguntadosRetrofitFactory
import com.drabenex.preguntados.survival.v2.booster.core.action.ClaimBooster
import com.drabenex.preguntados.survival.v2.booster.core.action.FindAvailableBooster
import com.drabenex.preguntados.survival.v2.booster.infrastructure.repository.ConnectionGameIdRepository
import com.drabenex.preguntados.survival.v2.booster.infrastructure.repository.InMemoryCurrentBoosterRepository
import com.drabenex.preguntados.survival.v2.booster.infrastructure.service.ApiClaimBoosterService
import com.drabenex.preguntados.survival.v2.booster.infrastructure.service.DefaultBoosterService
import com.drabenex.preguntados.survival.v2.booster.infrastructure.service.LocalFindBoosterService
import com.drabenex.preguntados.survival.v2.infrastructure.ConnectionFactory
import com.drabenex.preguntados.survival.v2.infrastructure.SessionConfiguration
import com.drabenex.preguntados.survival.v2.infrastructure.connection.SurvivalConnectionProperties

object Factory {

    /**
     * Created once with this object and handed to both use cases, so a booster put through one is
     * what find returns in the other for the life of the process.
     */
    private val currentBoosterRepository = InMemoryCurrentBoosterRepository()

    /**
     * The economy service comes from the survival-wide Factory rather than being built here.
     */
    fun createClaimBooster(context: Context, sessionConfiguration: SessionConfiguration): ClaimBooster {
        return ClaimBooster(
            createDefaultBoosterService(context, sessionConfiguration),
            createConnectionGameIdRepository(),
            currentBoosterRepository,
            com.drabenex.preguntados.survival.v2.infrastructure.Factory.createEconomyService()
        )
    }

    /**
     * Unlike createClaimBooster, this use case receives no economy service.
     */
    fun createFindAvailableBooster(
        context: Context,
        sessionConfiguration: SessionConfiguration
    ): FindAvailableBooster {
        return FindAvailableBooster(
            createDefaultBoosterService(context, sessionConfiguration),
            createConnectionGameIdRepository(),
            currentBoosterRepository
        )
    }

    /**
     * Builds new claim and lookup services on each call; only the client underneath may be reused.
     */
    fun createDefaultBoosterService(context: Context, configuration: SessionConfiguration): DefaultBoosterService {
        return DefaultBoosterService(
            createApiClaimBoosterService(context, configuration),
            createLocalFindBoosterService(configuration)
        )
    }

    /**
     * Needs no Context because it makes no network client and reads players from the survival
     * Factory's playersRepository.
     */
    fun createLocalFindBoosterService(configuration: SessionConfiguration): LocalFindBoosterService {
        return LocalFindBoosterService(
            configuration,
            com.drabenex.preguntados.survival.v2.infrastructure.Factory.playersRepository
        )
    }

    fun createApiClaimBoosterService(context: Context, configuration: SessionConfiguration): ApiClaimBoosterService {
        return ApiClaimBoosterService(getCachedBoosterClient(context), configuration)
    }

    /**
     * Asks InstanceCache for a BoosterClient keyed by its class, passing createBoosterClient as
     * the function that builds one.
     */
    fun getCachedBoosterClient(context: Context): BoosterClient {
        return InstanceCache.instance(BoosterClient::class.java) { createBoosterClient(context) }
    }

    /**
     * Reads the REST base URL from the connection properties for this Context, logs it at debug
     * level, and builds the client with the default exception mapper applied.
     */
    fun createBoosterClient(context: Context): BoosterClient {
        val restUrl = SurvivalConnectionProperties.getRestUrl(context)
        Log.d("Survival - Booster", "Connecting to $restUrl")
        return PreguntadosRetrofitFactory.withDefaultExceptionMapper().createClient(
            context, BoosterClient::class.java, restUrl
        )
    }

    /**
     * A new repository is made per call, each around a connection id repository from
     * ConnectionFactory.
     */
    fun createConnectionGameIdRepository(): ConnectionGameIdRepository {
        return ConnectionGameIdRepository(ConnectionFactory.createConnectionIdRepository())
    }

}
