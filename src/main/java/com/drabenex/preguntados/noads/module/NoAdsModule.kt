/*
 * Exposes static entry points, marked JvmStatic for Java callers, that build no-ads actions
 * through ActionsFactory and pass them the feature toggles. The analytics, storage-repository and
 * remote-allowed-ad-spaces toggles are read once and cached for the life of this object.
 * isNoAdsEnabled and isNoAdsForOnlyIttEnabled read fresh NoAdsToggles on every call.
 * listenToPurchaseEvents starts one shared, filtered stream of event-bus events. For each matching
 * event, the collector reloads the no-ads status, credits temporary no-ads for subscription
 * events, and posts NO_ADS_PURCHASE_KEY when no-ads is active. purchaseEventFlow blocks a second
 * registration until clear() resets it.
 */
package com.drabenex.preguntados.noads.module

import android.content.Context
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.coroutineScope
import com.drabenex.preguntados.eventbus.EventBusModule
import com.drabenex.preguntados.eventbus.core.EventBusEvent
import com.drabenex.preguntados.eventbus.core.EventBusPayload
import com.drabenex.preguntados.noads.core.actions.GetNoAdsStatus
import com.drabenex.preguntados.noads.infrastructure.NoAdsToggles
import com.drabenex.preguntados.noads.infrastructure.factory.ActionsFactory
import io.reactivex.rxjava3.core.Completable
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.shareIn
import kotlinx.coroutines.launch

@Suppress("EXPERIMENTAL_API_USAGE")
object NoAdsModule {

    /**
     * Event types that trigger a status reload. They are matched by exact string in the filter in
     * registerToPurchaseEvents.
     */
    internal val purchaseEvents = listOf(
        "purchase_complete_event",
        "stop_ads_event",
        "flutter_stop_ads_event",
        "force_refresh_no_ads"
    )

    const val NO_ADS_PURCHASE_KEY: String = "no_ads_purchase"

    /**
     * Non-null once a registration has started, so later calls to registerToPurchaseEvents return
     * early. clear() sets it back to null so the next listenToPurchaseEvents can register again.
     */
    private var purchaseEventFlow: SharedFlow<EventBusEvent>? = null

    /**
     * Read on first access and then cached, so later toggle changes are not seen by this object.
     */
    private val isNoAdsAnalyticsEnabled: Boolean by lazy {
        readNoAdsAnalyticsEnabled()
    }

    private val isNoAdsStorageRepositoryEnabled: Boolean by lazy {
        readNoAdsStorageRepositoryEnabled()
    }

    private val isNoAdsRemoteAllowedAdSpacesEnabled: Boolean by lazy {
        readNoAdsRemoteAllowedAdSpacesEnabled()
    }

    @JvmStatic
    fun getExpirationDateInSeconds(context: Context): Int =
        ActionsFactory.getExpirationDateInSecondsAction(context, isNoAdsStorageRepositoryEnabled).invoke()

    @JvmStatic
    fun giveFreeNoAds(
        applicationContext: Context,
        userId: String,
        isNewUser: () -> Boolean,
        isReturningUser: () -> Boolean,
        extra: String? = null
    ): Completable {
        return ActionsFactory.getGiveUAFreeNoAds(applicationContext, userId, isNewUser, isReturningUser).invoke(extra)
    }

    @Suppress("EXPERIMENTAL_API_USAGE")
    @JvmStatic
    fun listenToPurchaseEvents(lifeCycle: Lifecycle, context: Context, userId: () -> Long) {
        // The application context is passed on, so the long-lived collector holds it rather than
        // the context the caller gave.
        with(context.applicationContext) {
            // Runs in the lifecycle's coroutine scope on the Default dispatcher. Collection is
            // cancelled together with that scope.
            lifeCycle.coroutineScope.launch(Dispatchers.Default) {
                // this is the launched coroutine's scope and this@with is the application context.
                if (NoAdsModule.isNoAdsEnabled()) NoAdsModule.registerToPurchaseEvents(this, this@with, userId)
            }
        }
    }

    @JvmStatic
    suspend fun preloadNoAdsStatus(context: Context, userId: () -> Long) {
        // Does nothing when no-ads is disabled. Otherwise it builds a status action and suspends
        // until that action finishes.
        if (NoAdsModule.isNoAdsEnabled()) ActionsFactory.getNoAdsStatus(
            context,
            userId,
            NoAdsModule.getNoAdsAnalyticsEnabled(),
            NoAdsModule.getNoAdsStorageRepositoryEnabled(),
            NoAdsModule.getNoAdsRemoteAllowedAdSpacesEnabled()
        ).invoke()
    }

    fun clear() {
        purchaseEventFlow = null
    }

    private suspend fun registerToPurchaseEvents(
        scope: CoroutineScope,
        context: Context,
        userId: () -> Long
    ) {

        // This single status action is reused by the collector for every matching event.
        val preloadStatus = ActionsFactory.getNoAdsStatus(
            context,
            userId,
            NoAdsModule.getNoAdsAnalyticsEnabled(),
            NoAdsModule.getNoAdsStorageRepositoryEnabled(),
            NoAdsModule.getNoAdsRemoteAllowedAdSpacesEnabled()
        )

        if (purchaseEventFlow != null) return

        // SharingStarted.Eagerly starts collecting from the event bus in the given scope at once,
        // not on the first subscriber.
        purchaseEventFlow = EventBusModule.getCoroutineEventBus()
            .observe()
            .filter { it.type in purchaseEvents }
            .shareIn(scope, SharingStarted.Eagerly)

        // Collecting a SharedFlow never completes normally, so this call suspends until the scope
        // is cancelled.
        purchaseEventFlow?.collect(PurchaseEventCollector(preloadStatus, context))
    }

    private class PurchaseEventCollector(
        private val preloadStatus: GetNoAdsStatus,
        private val context: Context,
    ) : FlowCollector<EventBusEvent> {

        override suspend fun emit(value: EventBusEvent) = handleEvent(value)

        /**
         * Crediting runs before the isNoAdsActive check, so a subscription credit is already
         * counted when deciding whether to notify. When the status reload fails, the event is
         * dropped with no credit and no notification.
         */
        private suspend fun handleEvent(event: EventBusEvent) {
            // Cancellation is propagated; any other failure is ignored
            val result = try {
                Result.success(preloadStatus.invoke())
            } catch (e: CancellationException) {
                // Rethrown so that cancelling the scope stops collection instead of being turned
                // into a failed Result.
                throw e
            } catch (e: Throwable) {
                Result.failure(e)
            }
            result.onSuccess {
                runOnSubscriptionPayload(event.payload) { creditTemporaryNoAds() }
                if (isNoAdsActive(context)) EventBusModule.getEventBus().notify(EventBusEvent(NO_ADS_PURCHASE_KEY))
            }
        }

        companion object {
            fun creditTemporaryNoAds() {
                ActionsFactory.getCreditTemporaryNoAds().invoke()
            }
        }
    }

    /**
     * Calls the function only when the payload's "source" equals "subscription". Any other value
     * returns Unit without calling it.
     */
    private fun runOnSubscriptionPayload(payload: EventBusPayload, function: () -> Unit) =
        if (payload.getString("source") == "subscription") function() else Unit

    @JvmStatic
    fun isNoAdsActive(context: Context) =
        com.drabenex.preguntados.noads.infrastructure.factory.ActionsFactory.isNoAdsActive(
            context,
            isNoAdsEnabled(),
            getNoAdsStorageRepositoryEnabled()
        ).invoke()

    @JvmStatic
    fun shouldShowAdSpace(context: Context, adSpaceName: String): Boolean {
        // Builds the action with all four toggles and asks it about the named ad space.
        return com.drabenex.preguntados.noads.infrastructure.factory.ActionsFactory.shouldShowAdSpace(
            context,
            isNoAdsEnabled(),
            getNoAdsAnalyticsEnabled(),
            getNoAdsStorageRepositoryEnabled(),
            getNoAdsRemoteAllowedAdSpacesEnabled()
        ).invoke(adSpaceName)
    }

    /**
     * Creates a new NoAdsToggles on each call, so this value is never cached, unlike the three
     * lazy flags.
     */
    @JvmStatic
    fun isNoAdsEnabled(): Boolean = NoAdsToggles().isNoAdsEnabled()

    @JvmStatic
    fun isNoAdsForOnlyIttEnabled(): Boolean = NoAdsToggles().isOnlyIttEnabled()

    private fun getNoAdsAnalyticsEnabled(): Boolean = isNoAdsAnalyticsEnabled

    private fun getNoAdsRemoteAllowedAdSpacesEnabled(): Boolean = isNoAdsRemoteAllowedAdSpacesEnabled

    private fun getNoAdsStorageRepositoryEnabled(): Boolean = isNoAdsStorageRepositoryEnabled

    private fun readNoAdsAnalyticsEnabled(): Boolean = NoAdsToggles().isNoAdsAnalyticsEnabled()

    private fun readNoAdsRemoteAllowedAdSpacesEnabled(): Boolean = NoAdsToggles().isNoAdsRemoteAllowedAdSpacesEnabled()

    private fun readNoAdsStorageRepositoryEnabled(): Boolean = NoAdsToggles().isNoAdsStorageRepositoryEnabled()
}
