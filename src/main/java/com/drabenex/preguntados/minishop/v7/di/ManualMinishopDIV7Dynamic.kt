/*
 * Wires the v7 minishop by hand: one object builds the use cases, repositories, services and
 * presenters that the minishop screens request through MinishopDI. Long-lived collaborators sit
 * behind Kotlin lazy holders and are built once, on first access: the user provider, the Retrofit
 * repository, the cache repository, the device and localization services, and the tracker. The
 * toggles and the in-memory repository are built when the object initialises. Purchase,
 * GetMinishop, RetrieveMiniShop and the view data factory are rebuilt on every provide call, so
 * the toggle-driven choices of sort service and remote repository are made anew each time.
 */
package com.drabenex.preguntados.minishop.v7.di

import android.content.Context

import com.drabenex.preguntados.analytics.infrastructure.factory.AnalyticsFactory
import com.drabenex.preguntados.minishop.module.MinishopExternalDependencies
import com.drabenex.preguntados.minishop.module.core.service.MiniShopTogglesService
import com.drabenex.preguntados.minishop.module.infrastructure.MiniShopToggles
import com.drabenex.preguntados.minishop.v7.core.action.GetMinishop
import com.drabenex.preguntados.minishop.v7.core.action.IsPreloaded
import com.drabenex.preguntados.minishop.v7.core.action.Preload
import com.drabenex.preguntados.minishop.v7.core.action.Purchase
import com.drabenex.preguntados.minishop.v7.core.action.ShowMoreDeals
import com.drabenex.preguntados.minishop.v7.core.domain.UserProvider
import com.drabenex.preguntados.minishop.v7.core.repository.RemoteMiniShopRepository
import com.drabenex.preguntados.minishop.v7.core.service.AccountService
import com.drabenex.preguntados.minishop.v7.core.service.DeviceService
import com.drabenex.preguntados.minishop.v7.core.service.DiscountLocalizationService
import com.drabenex.preguntados.minishop.v7.core.service.LocalizationService
import com.drabenex.preguntados.minishop.v7.core.service.RetrieveMiniShop
import com.drabenex.preguntados.minishop.v7.core.service.SortService
import com.drabenex.preguntados.minishop.v7.infrastructure.MinishopClient
import com.drabenex.preguntados.minishop.v7.infrastructure.MinishopLegacySortService
import com.drabenex.preguntados.minishop.v7.infrastructure.MinishopSortService
import com.drabenex.preguntados.minishop.v7.infrastructure.repository.Fallbacks
import com.drabenex.preguntados.minishop.v7.infrastructure.repository.InMemoryLocalMinishopRepository
import com.drabenex.preguntados.minishop.v7.infrastructure.repository.InMemoryRequestTimeRepository
import com.drabenex.preguntados.minishop.v7.infrastructure.repository.MinishopCacheRepository
import com.drabenex.preguntados.minishop.v7.infrastructure.repository.RetrofitMiniShopRepository
import com.drabenex.preguntados.minishop.v7.infrastructure.repository.StaticMiniShopRepository
import com.drabenex.preguntados.minishop.v7.infrastructure.repository.TtlRepository
import com.drabenex.preguntados.minishop.v7.infrastructure.service.AndroidDeviceService
import com.drabenex.preguntados.minishop.v7.infrastructure.service.AndroidLocalizationService
import com.drabenex.preguntados.minishop.v7.infrastructure.service.EconomyAccountService
import com.drabenex.preguntados.minishop.v7.infrastructure.service.account.CoinUpdater
import com.drabenex.preguntados.minishop.v7.infrastructure.service.account.CreditUpdater
import com.drabenex.preguntados.minishop.v7.infrastructure.service.account.ItemUpdater
import com.drabenex.preguntados.minishop.v7.infrastructure.service.account.LifeUpdater
import com.drabenex.preguntados.minishop.v7.infrastructure.service.account.RightAnswerUpdater
import com.drabenex.preguntados.minishop.v7.infrastructure.tracker.AmplitudeTracker
import com.drabenex.preguntados.minishop.v7.presentation.action.CreateMiniShopView
import com.drabenex.preguntados.minishop.v7.presentation.action.MinishopCreationTimeService
import com.drabenex.preguntados.minishop.v7.presentation.action.MinishopViewDataFactory
import com.drabenex.preguntados.minishop.v7.presentation.doubleproduct.DoubleProductViewModel
import com.drabenex.preguntados.minishop.v7.presentation.model.DoubleProductMinishopViewData
import com.drabenex.preguntados.minishop.v7.presentation.model.MultiProductMinishopViewData
import com.drabenex.preguntados.minishop.v7.presentation.multiproduct.MultiProductViewModel
import com.drabenex.preguntados.minishop.v7.presentation.singleproduct.DynamicProductPresenter
import com.drabenex.preguntados.minishop.v7.presentation.singleproduct.MiniShopView
import com.drabenex.preguntados.rest.retrofit.PreguntadosRetrofitFactory

/**
 * MinishopExternalDependencies is read when a dependency is built, not when this object loads, so
 * each lazy member captures whatever context or service it supplies on that member's first access.
 */
internal object ManualMinishopDIV7Dynamic : MinishopDI {

    /**
     * The lazy holds the object itself and does no construction work, so getDependenciesV7Dynamic
     * and dependenciesV7Dynamic both return this same singleton.
     */
    private val dependenciesV7DynamicLazy = lazy { ManualMinishopDIV7Dynamic }

    fun getDependenciesV7Dynamic(): MinishopDI = dependenciesV7DynamicLazy.value

    /**
     * Built once and reused by the Retrofit repository, but the provider still asks
     * MinishopExternalDependencies for the id on every getId call.
     */
    private val userProviderLazy = lazy { createUserProvider() }

    /**
     * Created eagerly and shared, so every toggle check in this object goes through this one
     * instance.
     */
    private val miniShopToggles: MiniShopTogglesService = MiniShopToggles()

    private val retrofitLazy = lazy { createRetrofitMiniShopRepository() }

    /**
     * One instance backs the cache repository and every IsPreloaded built here, so IsPreloaded
     * looks at the same store the cache repository was given.
     */
    private val inMemoryMinishopRepository = InMemoryLocalMinishopRepository()

    private val minishopCacheRepositoryLazy = lazy { createMinishopCacheRepository() }

    private val deviceServiceLazy = lazy { createAndroidDeviceService() }

    private val localizationServiceLazy = lazy { createAndroidLocalizationService() }

    private val trackerLazy = lazy { createTracker() }

    /**
     * Each call builds a fresh GetMinishop, view data factory and request-time repository, so two
     * views never share creation-time state.
     */
    override fun provideCreateMiniShopView() =
        CreateMiniShopView(
            createGetMinishop(),
            createMinishopViewDataFactory(),
            MinishopCreationTimeService(
                createInMemoryRequestTimeRepository()
            )
        )

    /**
     * Each view model gets a new Purchase but the shared tracker; the multi-product builder below
     * works the same way.
     */
    override fun provideDoubleProductViewModel(minishop: DoubleProductMinishopViewData) =
        DoubleProductViewModel(
            minishop,
            createPurchase(),
            tracker
        )

    override fun provideMultiProductViewModel(minishop: MultiProductMinishopViewData) =
        MultiProductViewModel(
            minishop,
            createPurchase(),
            tracker
        )

    /**
     * Unlike the view models, the presenter also receives the toggles and a ShowMoreDeals action.
     */
    override fun provideSingleProductPresenter(view: MiniShopView) =
        DynamicProductPresenter(
            view,
            createPurchase(),
            createShowMoreDeals(),
            tracker,
            miniShopToggles
        )

    /**
     * The external service is resolved at build time, and each Purchase gets its own account
     * service.
     */
    private fun createPurchase() =
        Purchase(
            MinishopExternalDependencies
                .service
                .invoke(),
            createAccountService(),
            tracker
        )

    private fun createShowMoreDeals() =
        ShowMoreDeals(
            tracker
        )

    /**
     * Picks the sort strategy on each call. For example, credits sort on and right-answer sort off
     * still selects MinishopSortService; only both off selects MinishopLegacySortService.
     */
    private fun createGetMinishop(): GetMinishop {
        val service: SortService = if (miniShopToggles.isCreditsMinishopSortEnabled() || miniShopToggles.isRightAnswerMinishopSortEnabled())
            MinishopSortService(MinishopExternalDependencies.isProVersion, miniShopToggles)
        else MinishopLegacySortService()

        return GetMinishop(
            MinishopExternalDependencies
                .service
                .invoke(),
            createRetrieveMiniShop(),
            service
        )
    }

    private fun createMinishopViewDataFactory() =
        MinishopViewDataFactory(
            DiscountLocalizationService(
                localizationService
            )
        )

    /**
     * Pairs the remote repository chosen by the cache toggle at this moment with a static fallback
     * repository keyed by product kind. Only "CREDITS" and "RIGHT_ANSWER" have fallback entries.
     */
    private fun createRetrieveMiniShop() =
        RetrieveMiniShop(
            minishopRepository,
            StaticMiniShopRepository(
                mapOf(
                    "CREDITS" to Fallbacks.credits,
                    "RIGHT_ANSWER" to Fallbacks.rightAnswer
                )
            ),
            deviceService
        )

    /**
     * Runs once through retrofitLazy, so the context fetched here stays with the client and later
     * context changes never reach it.
     */
    private fun createRetrofitMiniShopRepository(): RetrofitMiniShopRepository {

        val client = MinishopExternalDependencies
            .contextProvider.invoke().let {
                createClient(it)
            }

        return RetrofitMiniShopRepository(
            client,
            userProvider
        )
    }

    /**
     * The updaters are passed in the listed order: coins, right answers, lives, credits.
     */
    private fun createAccountService(): AccountService =
        EconomyAccountService(
            listOf<ItemUpdater>(
                CoinUpdater(),
                RightAnswerUpdater(),
                LifeUpdater(),
                CreditUpdater()
            )
        )

    /**
     * The anonymous provider does not cache the id; each getId call invokes userIdProvider again.
     */
    private fun createUserProvider() = object : UserProvider {
        override fun getId(): Long = MinishopExternalDependencies.userIdProvider.invoke()
    }

    private fun createInMemoryRequestTimeRepository() = InMemoryRequestTimeRepository()

    /**
     * Layers the shared in-memory store, the lazily built Retrofit repository and a new
     * TtlRepository. Building it forces the Retrofit repository and its client into existence.
     */
    private fun createMinishopCacheRepository() =
        MinishopCacheRepository(
            inMemoryMinishopRepository,
            retrofitMinishopRepository,
            TtlRepository()
        )

    /**
     * Each call wraps the same shared in-memory repository.
     */
    fun createIsPreloaded(): IsPreloaded =
        IsPreloaded(
            inMemoryMinishopRepository
        )

    /**
     * Always uses the cache repository, whatever the cache toggle says, together with the shared
     * device service.
     */
    fun createPreloadMinishop(): Preload =
        Preload(
            minishopCacheRepository,
            deviceService
        )

    /**
     * Uses the app's Retrofit factory with its default exception mapper, bound to the
     * MinishopClient interface.
     */
    private fun createClient(context: Context): MinishopClient {
        return PreguntadosRetrofitFactory
            .withDefaultExceptionMapper()
            .createClient(
            context,
            MinishopClient::class.java
        )
    }

    private fun createAndroidDeviceService() = AndroidDeviceService(MinishopExternalDependencies.contextProvider.invoke())

    private fun createAndroidLocalizationService() = AndroidLocalizationService(MinishopExternalDependencies.contextProvider.invoke())

    private fun createTracker() = AmplitudeTracker(AnalyticsFactory.createTrackEventAction())

    /**
     * The getters below unwrap lazy holders. Kotlin's default lazy is synchronized, so concurrent
     * first accesses still build one instance.
     */
    private val userProvider: UserProvider
        get() = userProviderLazy.value

    // The cached repository is used only when the cache toggle is on
    private val minishopRepository: RemoteMiniShopRepository
        get() {
            // The toggle is read on every access, so flipping it affects only RetrieveMiniShop
            // instances built afterwards.
            return if (miniShopToggles.isMinishopCacheEnabled())
                minishopCacheRepository
            else retrofitMinishopRepository
        }

    private val retrofitMinishopRepository: RetrofitMiniShopRepository
        get() = retrofitLazy.value

    private val minishopCacheRepository: MinishopCacheRepository
        get() = minishopCacheRepositoryLazy.value

    private val deviceService: DeviceService
        get() = deviceServiceLazy.value

    private val localizationService: LocalizationService
        get() = localizationServiceLazy.value

    internal val dependenciesV7Dynamic: MinishopDI
        get() = dependenciesV7DynamicLazy.value

    /**
     * One tracker instance is shared by Purchase, ShowMoreDeals and every view model and presenter
     * built here.
     */
    internal val tracker: AmplitudeTracker
        get() = trackerLazy.value

}
