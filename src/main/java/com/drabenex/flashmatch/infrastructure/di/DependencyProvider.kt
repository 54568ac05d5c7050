/*
 * Hand-built service locator that wires flash-match actions, event-bus receivers and the HTTP
 * service to shared platform modules. One in-memory repository lives as long as this object and is
 * handed to every action, receiver and service built here, so they all see the same cached state.
 * Most getters build a new object graph on each read; only the game receiver is cached.
 * applicationContext must be assigned before anything that needs the Retrofit client or the
 * deep-link client is built.
 */
package com.drabenex.flashmatch.infrastructure.di

import android.content.Context
import com.drabenex.flashmatch.FlashMatchModule
import com.drabenex.flashmatch.domain.UserIdProvider
import com.drabenex.flashmatch.domain.action.CreateGame
import com.drabenex.flashmatch.domain.action.FindConfiguration
import com.drabenex.flashmatch.domain.action.ShouldRefreshConfig
import com.drabenex.flashmatch.domain.action.eventbus.notifier.ErrorEventBusNotifier
import com.drabenex.flashmatch.domain.action.eventbus.notifier.OpponentEventBusNotifier
import com.drabenex.flashmatch.domain.action.eventbus.receiver.CloseCardEventBusReceiver
import com.drabenex.flashmatch.domain.action.eventbus.receiver.GameEventBusReceiver
import com.drabenex.flashmatch.domain.analytics.FlashMatchAnalytics
import com.drabenex.flashmatch.domain.language.LanguageProvider
import com.drabenex.flashmatch.domain.repository.FlashMatchRepository
import com.drabenex.flashmatch.domain.service.FlashMatchService
import com.drabenex.flashmatch.infrastructure.analytics.FlashMatchAnalyticsTracker
import com.drabenex.flashmatch.infrastructure.client.RetrofitFlashMatchClient
import com.drabenex.flashmatch.infrastructure.repository.InMemoryFlashMatchRepository
import com.drabenex.flashmatch.infrastructure.service.HttpFlashMatchService
import com.drabenex.flashmatch.presentation.client.DeepLinkNavigationClient
import com.drabenex.preguntados.analytics.core.domain.TrackEvent
import com.drabenex.preguntados.analytics.infrastructure.factory.AnalyticsFactory
import com.drabenex.preguntados.eventbus.EventBusModule
import com.drabenex.preguntados.rest.retrofit.PreguntadosRetrofitFactory
import com.drabenex.preguntados.user.UserModule
import io.reactivex.rxjava3.disposables.CompositeDisposable

object DependencyProvider {

    /**
     * Assigned from outside; reading it before assignment throws
     * UninitializedPropertyAccessException.
     */
    internal lateinit var applicationContext: Context

    private val repository: FlashMatchRepository = InMemoryFlashMatchRepository()

    /**
     * Custom getter: each read builds a new receiver with its own CompositeDisposable and service.
     */
    internal val closeEventBusReceiver: CloseCardEventBusReceiver
        get() =
            CloseCardEventBusReceiver(
                EventBusModule.getEventBus(),
                repository,
                createFlashMatchService(),
                CompositeDisposable()
            )

    /**
     * Built on first access and reused after that, keeping whatever context and bus existed at
     * that moment.
     */
    internal val gameEventBusReceiver: GameEventBusReceiver by lazy { createGameEventBusReceiver() }

    /**
     * Returns a new receiver on every call; the lazy property above holds the cached one.
     */
    fun createGameEventBusReceiver() =
        GameEventBusReceiver(
            EventBusModule.getEventBus(),
            createGame,
            DeepLinkNavigationClient(applicationContext),
            ErrorEventBusNotifier(EventBusModule.getEventBus()),
            createFlashMatchAnalytics(),
            createDefaultScheduler()

        )

    internal val opponentEventBusNotifier
        get() = OpponentEventBusNotifier(EventBusModule.getEventBus())

    internal
    /**
     * Each read builds a new action with a new service and language provider, sharing only the
     * repository.
     */
    val createGame
        get() = CreateGame(repository, createFlashMatchService(), LanguageProvider(classicLanguageSetting))

    internal
    /**
     * Each read builds a new ShouldRefreshConfig and service around the shared repository.
     */
    val findConfiguration get() = FindConfiguration(createShouldRefreshConfig(), repository, createFlashMatchService())

    /**
     * Each call creates a new Retrofit client, user id provider and analytics tracker.
     */
    fun createFlashMatchService(): FlashMatchService =
        HttpFlashMatchService(createUserIdProvider(), createRetrofitClient(), repository, createFlashMatchAnalytics())

    fun createShouldRefreshConfig() = ShouldRefreshConfig()

    fun createUserIdProvider() = UserIdProvider(UserModule.provideUser())

    fun createRetrofitClient(): RetrofitFlashMatchClient =
        PreguntadosRetrofitFactory.withDefaultExceptionMapper()
            .createClient(applicationContext, RetrofitFlashMatchClient::class.java)

    /**
     * Also passes the language lambda and FlashMatchModule.activeGamesAmount to the tracker.
     */
    fun createFlashMatchAnalytics(): FlashMatchAnalytics =
        FlashMatchAnalyticsTracker(
            createTrackEvent(),
            LanguageProvider(classicLanguageSetting),
            FlashMatchModule.activeGamesAmount
        )

    fun createTrackEvent(): TrackEvent = AnalyticsFactory.createTrackEventAction()

    /**
     * Supplies the CompositeDisposable passed to GameEventBusReceiver as its last argument.
     */
    fun createDefaultScheduler() = CompositeDisposable()

    /**
     * Delegates to FlashMatchModule on every read, so it returns whatever lambda is set there at
     * that moment.
     */
    val classicLanguageSetting: () -> String
        get() = FlashMatchModule.classicLanguageSetting

}
