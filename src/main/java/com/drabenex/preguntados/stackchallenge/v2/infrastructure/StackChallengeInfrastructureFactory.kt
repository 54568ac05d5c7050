/*
 * Wires the stack challenge actions, repositories, service and tracker by hand, taking the
 * context, user id, HTTP client and clocks from the app's shared factories. Each public create
 * method builds its whole graph anew: every action gets its own API service, its own
 * MemoryStackChallengeRepository wrapping a fresh ApiStackChallengeRepository, and its own
 * tracker. Nothing is cached in this object, so the user id and context are read when an action is
 * created rather than once.
 */
package com.drabenex.preguntados.stackchallenge.v2.infrastructure

import android.content.Context

import com.drabenex.preguntados.analytics.UserInfoAnalyticsAdapter
import com.drabenex.preguntados.core.infrastructure.coins.CoinsEconomyFactory
import com.drabenex.preguntados.core.infrastructure.gems.GemsInstanceProvider
import com.drabenex.preguntados.factory.AndroidComponentsFactory
import com.drabenex.preguntados.factory.CredentialManagerFactory
import com.drabenex.preguntados.idempotence.infrastructure.ApiRequestFactory
import com.drabenex.preguntados.retrofit.PreguntadosRetrofitFactory
import com.drabenex.preguntados.stackchallenge.v2.core.action.CollectReward
import com.drabenex.preguntados.stackchallenge.v2.core.action.DismissStackChallenge
import com.drabenex.preguntados.stackchallenge.v2.core.action.FindStackChallenge
import com.drabenex.preguntados.stackchallenge.v2.core.action.StartStackChallenge
import com.drabenex.preguntados.stackchallenge.v2.infrastructure.repository.ApiStackChallengeRepository
import com.drabenex.preguntados.stackchallenge.v2.infrastructure.repository.MemoryStackChallengeRepository
import com.drabenex.preguntados.stackchallenge.v2.infrastructure.service.ApiStackChallengeService
import com.drabenex.preguntados.stackchallenge.v2.infrastructure.service.SharedPreferenesUserEventsService
import com.drabenex.preguntados.stackchallenge.v2.infrastructure.tracker.AnalyticsStackChallengeTracker
import com.drabenex.preguntados.utils.preferences.LocalPreferencesImpl
import com.drabenex.preguntados.utils.time.clock.ClockFactory
import com.drabenex.preguntados.utils.time.clock.ServerClock

object StackChallengeInfrastructureFactory {
    /**
     * Preferences name given to LocalPreferencesImpl in provideLocalPreferences; only the user
     * events service uses it.
     */
    private const val STACK_CHALLENGE_PREFERENCES = "stack_challenge_preferences"

    private fun provideApiRequestFactory(): ApiRequestFactory = ApiRequestFactory()

    private fun provideUserInfoAnalyticsAdapter() = UserInfoAnalyticsAdapter(provideContext())

    /**
     * The API repository gets the user id current at creation time plus its own server clock,
     * separate from the clock handed to the memory repository in
     * createInMemoryStackChallengeRepository.
     */
    private fun provideApiStackChallengeRepository(): ApiStackChallengeRepository {
        val userId = provideUserId()
        val client = provideStackChallengeClient()
        val serverClock: ServerClock = ClockFactory.createServerClock()
        return ApiStackChallengeRepository(userId, client, serverClock)
    }

    /**
     * Uses the same user id and client construction as the repository, and also receives an
     * ApiRequestFactory, which the repository and the tracker do not get.
     */
    private fun provideApiStackChallengeService(): ApiStackChallengeService {
        val userId = provideUserId()
        val client = provideStackChallengeClient()
        val requestFactory = provideApiRequestFactory()
        return ApiStackChallengeService(userId, client, requestFactory)
    }

    private fun provideLocalPreferences(): LocalPreferencesImpl {
        return LocalPreferencesImpl(provideContext(), STACK_CHALLENGE_PREFERENCES)
    }

    private fun provideContext(): Context {
        return AndroidComponentsFactory.provideContext()
    }

    /**
     * A new Retrofit client with the default exception mapper is created on every call. The
     * context comes from the same AndroidComponentsFactory call that provideContext delegates to.
     */
    private fun provideStackChallengeClient(): StackChallengeClient {
        return PreguntadosRetrofitFactory
                .withDefaultExceptionMapper()
                .createClient(AndroidComponentsFactory.provideContext(), StackChallengeClient::class.java)
    }

    private fun provideUserId(): Long {
        return CredentialManagerFactory.provideUserId()
    }

    fun createAnalyticsStackChallengeTracker() = AnalyticsStackChallengeTracker(provideUserInfoAnalyticsAdapter())

    /**
     * Dependencies are built in the order they are passed to CollectReward. The coins and gems
     * increase actions come from their own economy factories rather than being built here.
     */
    fun createCollectRewardAction(): CollectReward {
        val apiStackChallengeService = provideApiStackChallengeService()
        val stackChallengeRepository = createInMemoryStackChallengeRepository()
        val increaseCoins = CoinsEconomyFactory.createIncreaseCoins()
        val increaseGems = GemsInstanceProvider.provideIncreaseGems()
        val analyticsStackChallengeTracker = createAnalyticsStackChallengeTracker()


        return CollectReward(apiStackChallengeService,
                stackChallengeRepository,
                increaseCoins,
                increaseGems,
                analyticsStackChallengeTracker)

    }

    fun createDismissStackChallengeAction() = DismissStackChallenge(provideApiStackChallengeService(),
            createInMemoryStackChallengeRepository(),
            createAnalyticsStackChallengeTracker())

    fun createFindStackChallengeAction(): FindStackChallenge = FindStackChallenge(createInMemoryStackChallengeRepository())

    /**
     * Each call builds a new memory repository over a new API repository, so FindStackChallenge,
     * CollectReward, DismissStackChallenge and StartStackChallenge never hold the same repository
     * object. Any state they share must come from inside the repository classes.
     */
    fun createInMemoryStackChallengeRepository() = MemoryStackChallengeRepository(provideApiStackChallengeRepository(),
            ClockFactory.createServerClock())

    fun createStartStackChallenge() = StartStackChallenge(provideApiStackChallengeService(),
            createInMemoryStackChallengeRepository(),
            createAnalyticsStackChallengeTracker())

    /**
     * The user id is read when the service is created and passed alongside the preferences.
     */
    fun createUserEventsService(): SharedPreferenesUserEventsService {
        val preferences = provideLocalPreferences()
        return SharedPreferenesUserEventsService(preferences, provideUserId())
    }
}
