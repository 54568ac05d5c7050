/*
 * Wires the pet customization feature by building actions, services and presenters on top of a few
 * repositories and an API client that this object caches for the whole process. The card price
 * repository exists from the start, while the item repository, the inventory repository, the REST
 * client and the mega pack events are built on first use. Because of that, the Context passed to
 * the first call that builds each one is the Context it keeps. cleanRepositories empties the card
 * price, the inventory and the purchase preferences, and drops only the inventory instance, so the
 * next inventory lookup builds a fresh one.
 */
package com.drabenex.preguntados.pet.customization.infrastructure

import android.content.Context

import com.drabenex.preguntados.analytics.infrastructure.factory.AnalyticsFactory
import com.drabenex.preguntados.pet.core.domain.PurchaseRepository
import com.drabenex.preguntados.pet.customization.core.action.CanPurchaseCard
import com.drabenex.preguntados.pet.customization.core.action.EquipItem
import com.drabenex.preguntados.pet.customization.core.action.GetEquippedItems
import com.drabenex.preguntados.pet.customization.core.action.GetItems
import com.drabenex.preguntados.pet.customization.core.action.MarkMegaPackAsPurchased
import com.drabenex.preguntados.pet.customization.core.action.ObserveEquippedItems
import com.drabenex.preguntados.pet.customization.core.action.ObserveMegaPackChanges
import com.drabenex.preguntados.pet.customization.core.action.PurchaseCard
import com.drabenex.preguntados.pet.customization.core.action.UpdateItems
import com.drabenex.preguntados.pet.customization.core.analytics.PetCustomizationTracker
import com.drabenex.preguntados.pet.customization.core.repository.CardPriceRepository
import com.drabenex.preguntados.pet.customization.core.repository.InventoryRepository
import com.drabenex.preguntados.pet.customization.core.repository.ItemRepository
import com.drabenex.preguntados.pet.customization.core.repository.MegaPackEvents
import com.drabenex.preguntados.pet.customization.core.service.CardService
import com.drabenex.preguntados.pet.customization.core.service.ItemsService
import com.drabenex.preguntados.pet.customization.core.service.UnequipItemsService
import com.drabenex.preguntados.pet.customization.core.settings.GetCardPrice
import com.drabenex.preguntados.pet.customization.infrastructure.analytics.PetCustomizationAnalyticsTracker
import com.drabenex.preguntados.pet.customization.infrastructure.repository.InMemoryCardPriceRepository
import com.drabenex.preguntados.pet.customization.infrastructure.repository.InMemoryItemRepository
import com.drabenex.preguntados.pet.customization.infrastructure.repository.MegaPackEventsSubject
import com.drabenex.preguntados.pet.customization.infrastructure.repository.SharedPreferencesInventoryRepository
import com.drabenex.preguntados.pet.customization.infrastructure.service.ApiCardService
import com.drabenex.preguntados.pet.customization.infrastructure.service.ApiUpdateItemsService
import com.drabenex.preguntados.pet.customization.infrastructure.service.CustomizationApiClient
import com.drabenex.preguntados.pet.customization.presentation.animation.EquippedItemsContract
import com.drabenex.preguntados.pet.customization.presentation.animation.StatusAnimationPresenter
import com.drabenex.preguntados.pet.infrastructure.UserSessionConfiguration
import com.drabenex.preguntados.pet.infrastructure.connection.PetConnectionProperties
import com.drabenex.preguntados.pet.infrastructure.events.SharedPreferencesPurchaseRepository
import com.drabenex.preguntados.pet.infrastructure.repository.SharedPreferencesRootRepository
import com.drabenex.preguntados.pet.infrastructure.service.TogglesService
import com.drabenex.preguntados.pet.presentation.CustomizationErrorNotifier
import com.drabenex.preguntados.rest.retrofit.PreguntadosRetrofitFactory
import com.drabenex.preguntados.user.UserModule

/**
 * Silences the inspection that would suggest turning the object expression in
 * createCustomizationErrorNotifier into a lambda.
 */
@Suppress("ObjectLiteralToLambda")
object Factory {

    /**
     * One preferences root is shared by createPurchaseRepository and clearPurchasePreferences, so
     * clearing wipes the same store that purchases are written to.
     */
    private const val PURCHASE_PREFERENCES_ROOT = "pet_purchase_preferences"

    /**
     * Built eagerly and never replaced, so CanPurchaseCard, GetCardPrice and UpdateItems all get
     * this one instance; cleanRepositories empties it in place.
     */
    private val cardPriceRepository: CardPriceRepository = InMemoryCardPriceRepository()
    /**
     * Nullable caches filled on first use by the matching create or get method below.
     */
    private var inMemoryItemRepository: InMemoryItemRepository? = null
    private var inventoryRepository: SharedPreferencesInventoryRepository? = null
    private var customizationClient: CustomizationApiClient? = null
    private var megaPackEvents: MegaPackEvents? = null

    /**
     * The user is resolved once on first access, so the player id stays fixed for the life of the
     * process, even after cleanRepositories.
     */
    private val userSessionConfiguration by lazy {
        createUserSessionConfiguration()
    }

    /**
     * Recomputed on each read, but from the lazily cached session, so it always yields the same
     * name, for example "pet_preferences_42" for player id 42.
     */
    private val inventoryPreferencesName: String
        get() = "pet_preferences_${userSessionConfiguration.getPlayerId()}"

    /**
     * Unlike the lazy property above, each call builds a new configuration from the current user.
     */
    fun createUserSessionConfiguration(): UserSessionConfiguration {
        return UserSessionConfiguration(UserModule.provideUser())
    }

    /**
     * Builds a throwaway root repository over the purchase preferences only to clear it.
     */
    fun clearPurchasePreferences(context: Context) {
        SharedPreferencesRootRepository(context, PURCHASE_PREFERENCES_ROOT).clean()
    }

    /**
     * Each call makes a new ApiCardService, but every one shares the cached REST client.
     */
    fun createCardService(context: Context): CardService {
        return ApiCardService(createCustomizationClient(context), userSessionConfiguration)
    }

    /**
     * The contents are cleared before the reference is dropped, and nulling it makes the next
     * getInventoryRepository build a new instance; the item repository, client and mega pack
     * events stay as they are.
     */
    fun cleanRepositories(context: Context) {
        inventoryRepository?.clean()
        inventoryRepository = null
        cardPriceRepository.clean()
        clearPurchasePreferences(context)
    }

    /**
     * Each call builds a new tracker from the analytics factory's event and attribute actions.
     */
    fun createAnalytics(context: Context): PetCustomizationTracker = PetCustomizationAnalyticsTracker(
        AnalyticsFactory.createTrackEventAction(),
        AnalyticsFactory.createTrackAttributeAction(context)
    )

    /**
     * The economy service comes from the other Factory with the same simple name, so it is fully
     * qualified.
     */
    fun createCanPurchaseCardAction(): CanPurchaseCard = CanPurchaseCard(
        com.drabenex.preguntados.pet.infrastructure.Factory.economyService,
        cardPriceRepository
    )

    /**
     * A new error service is created on each call, and the returned notifier just forwards every
     * throwable to it.
     */
    internal fun createCustomizationErrorNotifier(context: Context): CustomizationErrorNotifier {
        val errorService = com.drabenex.preguntados.pet.infrastructure.Factory.createErrorService(context)
        return object : CustomizationErrorNotifier {
            override fun notify(throwable: Throwable) {
                errorService.notify(throwable)
            }
        }
    }

    /**
     * EquipItem writes to the same cached inventory repository that the observe and unequip paths
     * use.
     */
    fun createEquipItem(context: Context): EquipItem = EquipItem(
        getInventoryRepository(context),
        createAnalytics(context)
    )

    /**
     * The presenter gets a new ObserveEquippedItems built on the shared inventory repository.
     */
    fun createEquippedItemsPresenter(
        view: EquippedItemsContract.View,
        context: Context
    ): EquippedItemsContract.Presenter {
        return StatusAnimationPresenter(view, createObserveEquippedItems(context))
    }

    /**
     * No Context is needed because the card price repository is in memory and already exists.
     */
    fun createGetCardPrice(): GetCardPrice = GetCardPrice(cardPriceRepository)

    fun createGetEquippedItems(context: Context): GetEquippedItems {
        return GetEquippedItems(getInventoryRepository(context))
    }

    /**
     * GetItems is given both the in-memory item repository and the shared inventory repository.
     */
    fun createGetItemsAction(context: Context): GetItems {
        return GetItems(getItemRepository(), getInventoryRepository(context))
    }

    fun createMarkMegaPackAsPurchased(context: Context) = MarkMegaPackAsPurchased(
        createMegaPackEvents(context)
    )

    /**
     * Built once around a new purchase repository, so the mark and observe actions share one
     * instance; the value is non-null after the check.
     */
    fun createMegaPackEvents(context: Context): MegaPackEvents {
        if (megaPackEvents == null) {
            megaPackEvents = MegaPackEventsSubject(createPurchaseRepository(context))
        }
        return megaPackEvents!!
    }

    /**
     * Gets the same cached events instance as createMarkMegaPackAsPurchased.
     */
    fun createObserveMegaPackAsPurchased(context: Context) = ObserveMegaPackChanges(
        createMegaPackEvents(context)
    )

    /**
     * PurchaseCard shares the in-memory item repository with GetItems and UpdateItems.
     */
    fun createPurchaseCardAction(context: Context): PurchaseCard {
        return PurchaseCard(
            createCardService(context),
            getItemRepository(),
            com.drabenex.preguntados.pet.infrastructure.Factory.economyService,
            createAnalytics(context)
        )
    }

    /**
     * Each call returns a new TogglesService.
     */
    fun createTogglesService(): TogglesService {
        return TogglesService()
    }

    /**
     * Unequipping clears the shared inventory repository, the same one cleanRepositories clears.
     */
    fun createUnequipItemsService(context: Context): UnequipItemsService {
        return UnequipItemsService(getInventoryRepository(context))
    }

    /**
     * UpdateItems gets the same card price repository that GetCardPrice and CanPurchaseCard read
     * from.
     */
    fun createUpdateItems(context: Context): UpdateItems {
        return UpdateItems(createItemsService(context), getItemRepository(), cardPriceRepository, createAnalytics(context))
    }

    /**
     * The REST URL is read only when the client is first built, so later calls reuse that URL and
     * ignore their own Context.
     */
    fun createCustomizationClient(context: Context): CustomizationApiClient {
        if (customizationClient == null) {
            val url = PetConnectionProperties.getRestUrl(context)
            customizationClient = PreguntadosRetrofitFactory.withDefaultExceptionMapper().createClient(
                context, CustomizationApiClient::class.java, url)
        }
        return customizationClient!!
    }

    /**
     * Shares the cached client and the lazily built session with the card service.
     */
    fun createItemsService(context: Context): ItemsService {
        return ApiUpdateItemsService(createCustomizationClient(context), userSessionConfiguration)
    }

    /**
     * Observes the shared inventory repository, so it sees the repository that EquipItem and
     * UnequipItemsService use.
     */
    fun createObserveEquippedItems(context: Context): ObserveEquippedItems {
        return ObserveEquippedItems(getInventoryRepository(context))
    }

    /**
     * Each call builds a new repository over the shared purchase preferences root.
     */
    fun createPurchaseRepository(context: Context): PurchaseRepository =
        SharedPreferencesPurchaseRepository(context, PURCHASE_PREFERENCES_ROOT)

    /**
     * Built lazily and never reset, not even by cleanRepositories, so items stay in memory for the
     * rest of the process.
     */
    internal fun getInMemoryItemRepository(): InMemoryItemRepository {
        if (inMemoryItemRepository == null) {
            inMemoryItemRepository = InMemoryItemRepository()
        }
        return inMemoryItemRepository!!
    }

    /**
     * The first call fixes the Context and the preferences name, and after cleanRepositories the
     * next call builds a new instance.
     */
    fun getInventoryRepository(context: Context): InventoryRepository {
        if (inventoryRepository == null) {
            inventoryRepository = SharedPreferencesInventoryRepository(context, inventoryPreferencesName)
        }
        return inventoryRepository!!
    }

    /**
     * Hands out the cached in-memory repository behind the ItemRepository interface.
     */
    fun getItemRepository(): ItemRepository {
        return getInMemoryItemRepository()
    }
}
