/*
 * Singleton entry point of the pet feature, holding an application context, the notification
 * settings and an event bus connection set by init. init must run before any member that reads
 * these lateinit fields, or Kotlin throws UninitializedPropertyAccessException. Most members
 * create use cases or services from the stored context on each call, but the two food checks are
 * created lazily once. clean resets repositories and swaps in a fresh bus connection.
 */
package com.drabenex.preguntados.pet

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import com.drabenex.preguntados.pet.core.domain.Feature
import com.drabenex.preguntados.pet.customization.presentation.status.JsonAnimationFinder
import com.drabenex.preguntados.pet.infrastructure.Factory
import com.drabenex.preguntados.pet.customization.infrastructure.Factory as CustomizationFactory
import com.drabenex.preguntados.pet.infrastructure.Toggles
import com.drabenex.preguntados.pet.infrastructure.connection.EventBusConnection
import com.drabenex.preguntados.pet.presentation.currency.CurrencyReferral
import com.drabenex.preguntados.pet.presentation.service.ServiceFactory
import io.reactivex.rxjava3.core.Maybe
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.schedulers.Schedulers
import io.reactivex.rxjava3.disposables.Disposable

@SuppressLint("StaticFieldLeak")
object PetModule {

    private lateinit var context : Context
    internal lateinit var notificationSettings: NotificationSettings
    internal lateinit var eventBusConnection: EventBusConnection

    @JvmStatic
    fun init(context: Context, notificationSettings: NotificationSettings) {
        // The application context is kept instead of the caller's, so the singleton does not hold
        // an Activity.
        this.context = context.applicationContext
        eventBusConnection = Factory.createEventBusConnection(context)
        this.notificationSettings = notificationSettings
        eventBusConnection.connect()
    }

    @JvmStatic
    val isFoodReminderEnabled: Boolean
        get() = Toggles.isFoodReminderEnabled

    @JvmStatic
    val isSurvivalCookiesEnabled: Boolean
        get() = Toggles.isSurvivalCookiesEnabled

    @JvmStatic
    val isTimeAnalyzingFeatureEnabled: Boolean
        get() = Toggles.isTimeAnalyzingFeatureEnabled

    /**
     * The pet screens of this build are the V2 ones (activity_pet_home_v2 and the animation_v2
     * assets): no toggle switches back to the first version.
     */
    @JvmStatic
    val isV2Enabled: Boolean
        get() = true

    /**
     * The pet's status animation of this build is the customization one (CompleteStatusAnimationView,
     * with the equipped items): no toggle switches back to the first status animation.
     */
    @JvmStatic
    val isCustomizationEnabled: Boolean
        get() = true

    fun clean(context: Context) {
        Factory.cleanRepositories(context)
        CustomizationFactory.cleanRepositories(context)
        reconnectEventBus(context)
    }

    private fun reconnectEventBus(context: Context) {
        // The old connection is disconnected before it is replaced, so it does not stay connected
        // alongside the new one.
        eventBusConnection.disconnect()
        eventBusConnection = Factory.createEventBusConnection(context)
        eventBusConnection.connect()
    }

    /**
     * Returns the earned-food animation path only for CLASSIC with classic food earned or for
     * SURVIVAL with survival food earned. Any other feature, or food not yet earned, gives null.
     */
    fun foodAnimationPath(feature: Feature): String? {
        val path = JsonAnimationFinder.findFoodEarnedJson()
        return if ((feature == Feature.CLASSIC && classicFoodIsEarned()) ||
            (feature == Feature.SURVIVAL && survivalFoodIsEarned())
        )
            path
        else null
    }

    /**
     * Created once on first use from the stored context and then invoked on each call, so first
     * use needs init.
     */
    private val classicFoodIsEarned by lazy { Factory.createClassicFoodIsEarned(context) }
    private val survivalFoodIsEarned by lazy { Factory.createSurvivalFoodIsEarned(context) }

    fun getPetCurrencyFor(referral: CurrencyReferral, feature: Feature): Int? {
        val currencyService = ServiceFactory.createCurrencyDataService(context)
        return currencyService.getCurrencyDataFor(referral, feature)
    }

    fun hasPet(): Single<Boolean> {
        return Factory.createCheckStatusService(context)
            .hasPet()
    }

    /**
     * On when the player has an active pet: the list dashboard then shows the pet in place of its
     * default character.
     */
    @JvmStatic
    val isEnabled: Boolean
        get() = isPetActive()

    fun isPetActive(): Boolean {
        return Factory.createCheckStatusService(context).isActive()
    }

    /**
     * Uses the caller's context rather than the stored one, because the minishop path of
     * DeepLinkHandler needs a FragmentActivity. Each call gets a fresh handler with no popup.
     */
    fun onDeepLink(context: Context, parameters: Map<String, String>): Maybe<Intent> = DeepLinkHandler().handle(context, parameters)

    /**
     * Fetches the configuration, discards its value, then follows the configuration status. All of
     * it runs on the io scheduler, errors end it silently, and the caller disposes the returned
     * Disposable to stop it.
     */
    fun requestInitialConfiguration(): Disposable {
        return Factory.createInitialConfigurationService(context)
            .run {
                getConfiguration()
                    .ignoreElement()
                    .andThen(this.observeConfigurationStatus())
            }
            .subscribeOn(Schedulers.io())
            .onErrorComplete()
            .subscribe()
    }
}
