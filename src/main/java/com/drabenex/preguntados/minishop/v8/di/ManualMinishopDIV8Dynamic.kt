/*
 * Wires the v8 minishop by hand as a single object. Lazily created collaborators live for the life
 * of the object and are shared by every call. These include the network and skins repositories,
 * one in-memory storage, the cache repository, device and localization services and the tracker.
 * The provider and create methods build new use cases, view models and presenters from those
 * collaborators on each call. provideCreateMiniShopView reads through the toggle-selected
 * repository, while provideMinishop reads only the in-memory repository. That in-memory repository
 * uses the same storage as the cache repository behind Preload and as IsPreloaded.
 */
package com.drabenex.preguntados.minishop.v8.di

import android.content.Context
import com.drabenex.preguntados.analytics.infrastructure.factory.AnalyticsFactory
import com.drabenex.preguntados.minishop.module.MinishopExternalDependencies
import com.drabenex.preguntados.minishop.module.core.service.MiniShopTogglesService
import com.drabenex.preguntados.minishop.module.dto.MinishopDTO
import com.drabenex.preguntados.minishop.module.dto.toDTO
import com.drabenex.preguntados.minishop.module.infrastructure.MiniShopToggles
import com.drabenex.preguntados.minishop.v8.core.action.GetAvailableSkins
import com.drabenex.preguntados.minishop.v8.core.action.GetMinishop
import com.drabenex.preguntados.minishop.v8.core.action.IsPreloaded
import com.drabenex.preguntados.minishop.v8.core.action.Preload
import com.drabenex.preguntados.minishop.v8.core.action.Purchase
import com.drabenex.preguntados.minishop.v8.core.action.ShowMoreDeals
import com.drabenex.preguntados.minishop.v8.core.domain.UserProvider
import com.drabenex.preguntados.minishop.v8.core.repository.MiniShopRepository
import com.drabenex.preguntados.minishop.v8.core.service.AccountService
import com.drabenex.preguntados.minishop.v8.core.service.DeviceService
import com.drabenex.preguntados.minishop.v8.core.service.DiscountLocalizationService
import com.drabenex.preguntados.minishop.v8.core.service.LocalizationService
import com.drabenex.preguntados.minishop.v8.core.service.RetrieveMiniShop
import com.drabenex.preguntados.minishop.v8.infrastructure.MinishopClient
import com.drabenex.preguntados.minishop.v8.infrastructure.repository.Fallbacks
import com.drabenex.preguntados.minishop.v8.infrastructure.repository.InMemoryMinishopRepository
import com.drabenex.preguntados.minishop.v8.infrastructure.repository.InMemoryMinishopStorage
import com.drabenex.preguntados.minishop.v8.infrastructure.repository.InMemoryRequestTimeRepository
import com.drabenex.preguntados.minishop.v8.infrastructure.repository.MinishopCacheRepository
import com.drabenex.preguntados.minishop.v8.infrastructure.repository.RetrofitMiniShopRepository
import com.drabenex.preguntados.minishop.v8.infrastructure.repository.RetrofitSkinsRepository
import com.drabenex.preguntados.minishop.v8.infrastructure.repository.StaticMiniShopRepository
import com.drabenex.preguntados.minishop.v8.infrastructure.repository.TtlRepository
import com.drabenex.preguntados.minishop.v8.infrastructure.service.AndroidDeviceService
import com.drabenex.preguntados.minishop.v8.infrastructure.service.AndroidLocalizationService
import com.drabenex.preguntados.minishop.v8.infrastructure.service.EconomyAccountService
import com.drabenex.preguntados.minishop.v8.infrastructure.service.account.CoinUpdater
import com.drabenex.preguntados.minishop.v8.infrastructure.service.account.CookiesUpdater
import com.drabenex.preguntados.minishop.v8.infrastructure.service.account.CreditUpdater
import com.drabenex.preguntados.minishop.v8.infrastructure.service.account.LifeUpdater
import com.drabenex.preguntados.minishop.v8.infrastructure.service.account.RankingBoosterUpdater
import com.drabenex.preguntados.minishop.v8.infrastructure.service.account.RightAnswerUpdater
import com.drabenex.preguntados.minishop.v8.infrastructure.tracker.AmplitudeTracker
import com.drabenex.preguntados.minishop.v8.presentation.action.CreateMiniShopView
import com.drabenex.preguntados.minishop.v8.presentation.action.MinishopCreationTimeService
import com.drabenex.preguntados.minishop.v8.presentation.action.MinishopViewDataFactory
import com.drabenex.preguntados.minishop.v8.presentation.doubleproduct.DoubleProductViewModel
import com.drabenex.preguntados.minishop.v8.presentation.model.DoubleProductMinishopViewData
import com.drabenex.preguntados.minishop.v8.presentation.model.MultiProductMinishopViewData
import com.drabenex.preguntados.minishop.v8.presentation.multiproduct.MultiProductViewModel
import com.drabenex.preguntados.minishop.v8.presentation.singleproduct.MiniShopView
import com.drabenex.preguntados.minishop.v8.presentation.singleproduct.SingleProductPresenter
import com.drabenex.preguntados.rest.retrofit.PreguntadosRetrofitFactory
import com.drabenex.preguntados.toggles.TogglesModule
import io.reactivex.rxjava3.core.Maybe

/**
 * Being an object, each lazy property here is built at most once per process; methods that are not
 * backed by a property return a new instance every call.
 */
internal object ManualMinishopDIV8Dynamic : MinishopDI {
    /**
     * Hands out this same object typed as the MinishopDI interface.
     */
    internal val dependenciesV8Dynamic: MinishopDI by lazy { this }
    /**
     * getId asks MinishopExternalDependencies on every call rather than caching the id, so a
     * change of user is seen by the repositories that already hold this provider.
     */
    private val userProvider: UserProvider by lazy { createUserProvider() }
    /**
     * Created eagerly when the object initializes, unlike the lazy properties.
     */
    private val miniShopToggles: MiniShopTogglesService = MiniShopToggles()
    /**
     * The context is fetched from MinishopExternalDependencies only on first access, which also
     * forces the lazy tracker.
     */
    private val retrofit: RetrofitMiniShopRepository by lazy {
        RetrofitMiniShopRepository(
            gameClient(MinishopExternalDependencies.contextProvider()),
            userProvider,
            tracker
        )
    }
    /**
     * Builds its own client through gameClient, separate from the one held by the network minishop
     * repository.
     */
    private val retrofitSkinsRepository: RetrofitSkinsRepository by lazy {
        RetrofitSkinsRepository(
            gameClient(MinishopExternalDependencies.contextProvider()),
            userProvider
        )
    }
    /**
     * Eager single instance; the cache repository, the in-memory repository and IsPreloaded all
     * receive this same object.
     */
    private val inMemoryMinishopStorage = InMemoryMinishopStorage()
    /**
     * Combines the shared storage, the network repository and a TtlRepository created just for
     * this cache.
     */
    private val minishopCacheRepository: MinishopCacheRepository by lazy {
        MinishopCacheRepository(
            inMemoryMinishopStorage,
            retrofit,
            TtlRepository()
        )
    }
    private val inMemoryMinishopRepository: InMemoryMinishopRepository by lazy {
        InMemoryMinishopRepository(inMemoryMinishopStorage)
    }
    private val deviceService: DeviceService by lazy {
        AndroidDeviceService(MinishopExternalDependencies.contextProvider())
    }
    private val localizationService: LocalizationService by lazy {
        AndroidLocalizationService(MinishopExternalDependencies.contextProvider())
    }
    /**
     * One tracker shared by the network repository, view models, presenter, purchase and the
     * cookies updater.
     */
    internal val tracker: AmplitudeTracker by lazy {
        AmplitudeTracker(AnalyticsFactory.createTrackEventAction())
    }

    /**
     * Each view gets its own GetMinishop and its own InMemoryRequestTimeRepository, so
     * request-time state is not shared between views built here.
     */
    override fun provideCreateMiniShopView(): CreateMiniShopView {
        return CreateMiniShopView(
            createCachedGetMinishop(),
            createViewDataFactory(),
            MinishopCreationTimeService(createRequestTimeRepository()),
            TogglesModule.getTogglesService()
        )
    }

    // Uses the cached repository when the toggle enables it, otherwise goes to the network.
    private fun getSelectedMiniShopRepository(): MiniShopRepository {
        // The toggle is read each time a RetrieveMiniShop is built, so a change affects only views
        // created afterwards.
        return if (miniShopToggles.isMinishopCacheEnabled()) {
            minishopCacheRepository
        } else {
            retrofit
        }
    }

    private fun getInMemoryRepository(): MiniShopRepository =
        inMemoryMinishopRepository

    private fun createRequestTimeRepository() =
        InMemoryRequestTimeRepository()

    /**
     * Despite the name, this uses the network repository directly when the cache toggle is off.
     */
    private fun createCachedGetMinishop(): GetMinishop {
        return GetMinishop(
            MinishopExternalDependencies.service(),
            createRetrieveMiniShop()
        )
    }

    private fun createRetrieveMiniShop(): RetrieveMiniShop {
        val miniShopRepository = getSelectedMiniShopRepository()
        // Defaults are keyed by trigger string; CREDITS and CREDITS_PETS share the credits
        // fallback and USER_SESSION maps to the lto fallback. The same map is repeated in
        // createInMemoryRetrieveMiniShop, so both need the same edits.
        val defaultRepository = StaticMiniShopRepository(
            mapOf(
                "CREDITS" to Fallbacks.credits,
                "CREDITS_PETS" to Fallbacks.credits,
                "RIGHT_ANSWER" to Fallbacks.rightAnswer,
                "USER_SESSION" to Fallbacks.lto,
                "SPECIAL_OFFER" to Fallbacks.specialOffer,
                "MEGAPACK_PET" to Fallbacks.megaPackPet,
                "COOKIES" to Fallbacks.cookies
            )
        )
        return RetrieveMiniShop(miniShopRepository, defaultRepository, deviceService)
    }

    /**
     * Backs provideMinishop and reads only from the in-memory repository, never the network.
     */
    private fun createGetMinishop(): GetMinishop {
        return GetMinishop(
            MinishopExternalDependencies.service(),
            createInMemoryRetrieveMiniShop()
        )
    }

    private fun createInMemoryRetrieveMiniShop(): RetrieveMiniShop {
        val miniShopRepository = getInMemoryRepository()
        val defaultRepository = StaticMiniShopRepository(
            mapOf(
                "CREDITS" to Fallbacks.credits,
                "CREDITS_PETS" to Fallbacks.credits,
                "RIGHT_ANSWER" to Fallbacks.rightAnswer,
                "USER_SESSION" to Fallbacks.lto,
                "SPECIAL_OFFER" to Fallbacks.specialOffer,
                "MEGAPACK_PET" to Fallbacks.megaPackPet,
                "COOKIES" to Fallbacks.cookies
            )
        )
        return RetrieveMiniShop(miniShopRepository, defaultRepository, deviceService)
    }

    private fun createViewDataFactory(): MinishopViewDataFactory =
        MinishopViewDataFactory(
            DiscountLocalizationService(localizationService)
        )

    /**
     * Anonymous UserProvider that delegates to the externally supplied id function.
     */
    private fun createUserProvider() = object : UserProvider {
        override fun getId(): Long = MinishopExternalDependencies.userIdProvider()
    }

    /**
     * Creates a new Retrofit client per call using the default exception mapper.
     */
    private fun gameClient(context: Context) =
        PreguntadosRetrofitFactory.withDefaultExceptionMapper().createClient(context, MinishopClient::class.java)

    /**
     * Always uses the cache repository, whatever the cache toggle says.
     */
    fun createPreloadMinishop(): Preload {
        return Preload(minishopCacheRepository, deviceService)
    }

    /**
     * Checks the same storage instance the cache and in-memory repositories use.
     */
    fun createIsPreloaded(): IsPreloaded {
        return IsPreloaded(inMemoryMinishopStorage)
    }

    fun createGetSkins(): GetAvailableSkins {
        return GetAvailableSkins(retrofitSkinsRepository)
    }

    /**
     * A new view model and a new Purchase are built per call.
     */
    override fun provideDoubleProductViewModel(minishop: DoubleProductMinishopViewData) =
        DoubleProductViewModel(
            minishop,
            providePurchase(),
            tracker
        )

    /**
     * An empty Maybe stays empty through map, so callers get no DTO when nothing is emitted.
     */
    override fun provideMinishop(trigger: String): Maybe<MinishopDTO> {
        return createGetMinishop()
            .invoke(trigger)
            .map { it.toDTO() }
    }

    override fun provideMultiProductViewModel(minishop: MultiProductMinishopViewData) =
        MultiProductViewModel(
            minishop,
            providePurchase(),
            tracker,
            miniShopToggles
        )

    /**
     * Each call builds a fresh account service along with the Purchase.
     */
    fun providePurchase() =
        Purchase(
            MinishopExternalDependencies.service(),
            createAccountService(),
            tracker
        )

    private fun createAccountService(): AccountService {
        // The updaters are passed as a fixed list; CookiesUpdater is the only one that receives
        // the tracker.
        return EconomyAccountService(
            listOf(
                CoinUpdater(),
                RightAnswerUpdater(),
                LifeUpdater(),
                CreditUpdater(),
                CookiesUpdater(tracker),
                RankingBoosterUpdater()
            )
        )
    }

    override fun provideSingleProductPresenter(view: MiniShopView) =
        SingleProductPresenter(
            view,
            createShowMoreDeals(),
            tracker,
            miniShopToggles
        )

    /**
     * ShowMoreDeals needs only the shared tracker.
     */
    private fun createShowMoreDeals() =
        ShowMoreDeals(tracker)
}
