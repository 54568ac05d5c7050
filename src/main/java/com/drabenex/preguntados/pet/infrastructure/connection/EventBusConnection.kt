/*
 * Bridges the shared event bus to the pet's actions. connect subscribes to bus events, and
 * dispatchEvent routes each one by its upper-cased type to a handler. Each handler parses the
 * payload and runs an RxJava action on the io scheduler, while notifyPetEvent posts pet events
 * back onto the bus. The bus stream and every action subscription are held in one
 * CompositeDisposable, so disconnect cancels them together. Action failures go to ErrorService
 * instead of ending the bus subscription.
 */
package com.drabenex.preguntados.pet.infrastructure.connection

import com.drabenex.preguntados.eventbus.core.EventBus
import com.drabenex.preguntados.eventbus.core.EventBusEvent
import com.drabenex.preguntados.eventbus.core.EventBusPayload
import com.drabenex.preguntados.pet.PetExternalEvent
import com.drabenex.preguntados.pet.core.PetBusNotifier
import com.drabenex.preguntados.pet.core.action.notification.CancelNotifications
import com.drabenex.preguntados.pet.core.action.question.NewQuestionAnswered
import com.drabenex.preguntados.pet.core.action.question.RetryQuestion
import com.drabenex.preguntados.pet.core.action.status.ForceUpdateStatus
import com.drabenex.preguntados.pet.core.action.survival.SurvivalGameWon
import com.drabenex.preguntados.pet.core.analytics.PetAnalytics
import com.drabenex.preguntados.pet.core.domain.Feature
import com.drabenex.preguntados.pet.customization.core.action.OnPurchaseEvent
import com.drabenex.preguntados.pet.infrastructure.error.ErrorService
import com.drabenex.preguntados.rxextensions.logOnError
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.kotlin.addTo
import io.reactivex.rxjava3.kotlin.subscribeBy
import io.reactivex.rxjava3.schedulers.Schedulers
import java.util.Locale

/**
 * Silences warnings from using the deprecated event-name constants in the companion object.
 */
@Suppress("DEPRECATION")
class EventBusConnection(private val eventBus: EventBus,
                         private val analytics: PetAnalytics,
                         private val newQuestionAnswered: NewQuestionAnswered,
                         private val retryQuestion: RetryQuestion,
                         private val survivalGameWon: SurvivalGameWon,
                         private val forceUpdateStatus: ForceUpdateStatus,
                         private val errorService: ErrorService,
                         private val cancelNotifications: CancelNotifications,
                         private val onPurchaseEvent: OnPurchaseEvent,
                         private val isSurvivalCookiesEnabled: () -> Boolean) : PetBusNotifier {

    /**
     * Forwards straight to PetAnalytics; handleCookiesEarned calls it with the values parsed from
     * the payload.
     */
    fun trackCurrencyEarned(referral: String, source: String, amount: Int) = analytics.trackCurrencyEarned(referral, source, amount)

    /**
     * Holds every subscription this class starts; disconnect clears it rather than disposing it,
     * so it stays usable for a later connect.
     */
    private val compositeDisposable = CompositeDisposable()

    /**
     * Each call adds another bus subscription, so calling it twice without a disconnect dispatches
     * every event twice. A bus error goes to ErrorService and ends this subscription, and no
     * further events arrive until connect runs again.
     */
    fun connect() {
        eventBus.observe()
                .subscribeOn(Schedulers.io())
                .subscribeBy(onNext = this::dispatchEvent, onError = errorService::notify)
                .addTo(compositeDisposable)
    }

    /**
     * clear disposes the bus subscription and any action still running, and unlike dispose it
     * leaves the container able to take new subscriptions.
     */
    fun disconnect() = compositeDisposable.clear()

    fun dispatchEvent(payload: EventBusEvent) {
        // The type is upper-cased with Locale.US, so "cookies_earned" still matches COOKIES_EARNED
        // and locale casing rules such as the Turkish dotted i cannot change the comparison; types
        // with no branch are ignored.
        when (payload.type.uppercase(Locale.US)) {
            // Purchases and collected challenges force a status refresh, while the stock update
            // below requests a non-forced one.
            FILTER_COOKIES_PURCHASED -> updateStatus(force = true)
            FILTER_TRIVIATHON_CHALLENGE_COLLECTED -> updateStatus(true)
            FILTER_FLUTTER_COOKIES_STOCK_UPDATED -> updateStatus(false)
            FILTER_QUESTION_ANSWER -> handleQuestionAnswered(payload.payload)
            FILTER_COOKIES_EARNED -> handleCookiesEarned(payload.payload)
            FILTER_PRODUCT_PURCHASED -> handleProductPurchased(payload.payload)
            FILTER_RETRY_QUESTION -> handleRetryQuestion(payload.payload)
            FILTER_SURVIVAL_GAME_WINNER -> handleSurvivalGameWon()
            LOG_OUT -> cancelNotifications()
            else -> {
                //Do nothing
            }
        }
    }


    /**
     * All three fields are required: if SOURCE, REFERRAL or AMOUNT is missing, the method returns
     * before tracking or refreshing, so a payload without AMOUNT has no effect.
     */
    fun handleCookiesEarned(payload: EventBusPayload) {
        val source = payload.getString("SOURCE") ?: return
        val referral = payload.getString("REFERRAL") ?: return
        val amount = payload.getInt("AMOUNT") ?: return

        trackCurrencyEarned(referral, source, amount)

        // After tracking, forces a status refresh in the same way as updateStatus(true).
        forceUpdateStatus(true)
                .logOnError()
                .subscribeOn(Schedulers.io())
                .subscribeBy(onError = { errorService.notify(it) })
                .addTo(compositeDisposable)
    }

    /**
     * A payload that fails parsing is dropped without reporting any error.
     */
    fun handleQuestionAnswered(payload: EventBusPayload) {
        buildQuestionAnsweredData(payload)?.let {
            newQuestionAnswered(it)
                    .logOnError()
                    .subscribeOn(Schedulers.io())
                    .subscribeBy(onError = { errorService.notify(it) })
                    .addTo(compositeDisposable)
        }
    }

    /**
     * Needs both fields: FEATURE "CLASSIC" with IS_CORRECT true gives ActionData(CLASSIC,
     * answeredOk = true), while any other FEATURE value or a missing IS_CORRECT gives null.
     */
    fun buildQuestionAnsweredData(payload: EventBusPayload): NewQuestionAnswered.ActionData? =
            parseFeature(payload)?.let { feature ->
                parseIsCorrect(payload)?.let { isCorrect ->
                    NewQuestionAnswered.ActionData(
                            feature = feature,
                            answeredOk = isCorrect)
                }
            }

    /**
     * Unlike the event type, the feature string is not upper-cased, so only the exact "CLASSIC"
     * maps to a Feature and "classic" gives null.
     */
    fun parseFeature(payload: EventBusPayload) = payload.getString(PAYLOAD_FEATURE)?.toFeature()

    fun parseIsCorrect(payload: EventBusPayload) = payload.getBoolean(PAYLOAD_IS_CORRECT)

    /**
     * fromCallable waits until subscription to post, and every subscription posts the event again;
     * only the event name is set on the event sent.
     */
    override fun notifyPetEvent(event: PetExternalEvent): Completable =
            Completable.fromCallable { eventBus.notify(EventBusEvent(type = event.eventName)) }


    /**
     * The raw payload is passed on without any parsing.
     */
    fun handleProductPurchased(payload: EventBusPayload) {
        onPurchaseEvent(payload)
                .logOnError()
                .subscribeOn(Schedulers.io())
                .subscribeBy(onError = {
                    errorService.notify(it)
                })
                .addTo(compositeDisposable)
    }

    /**
     * A retry whose FEATURE does not map to a Feature is ignored.
     */
    fun handleRetryQuestion(payload: EventBusPayload) {
        parseFeature(payload)?.let { feature ->
            retryQuestion(feature)
                    .logOnError()
                    .subscribeOn(Schedulers.io())
                    .subscribeBy(onError = { errorService.notify(it) })
                    .addTo(compositeDisposable)
        }
    }

    /**
     * The flag is read on every event, so a change at runtime affects later wins without
     * reconnecting; while it is false, wins are dropped.
     */
    fun handleSurvivalGameWon() {
        if (isSurvivalCookiesEnabled()) {
            survivalGameWon()
                    .logOnError()
                    .subscribeOn(Schedulers.io())
                    .subscribeBy(onError = { errorService.notify(it) })
                    .addTo(compositeDisposable)
        }
    }

    /**
     * Follows the same steps as each handler here: log errors, run on io, report failures to
     * ErrorService, and track the subscription so disconnect can cancel it while it is running.
     */
    fun updateStatus(force: Boolean) {
        forceUpdateStatus(force)
                .logOnError()
                .subscribeOn(Schedulers.io())
                .subscribeBy(onError = { errorService.notify(it) })
                .addTo(compositeDisposable)
    }

    /**
     * A member extension, so it can be called only within this class's scope.
     */
    fun String.toFeature(): Feature? =
            when (this) {
                "CLASSIC" -> Feature.CLASSIC
                else -> null
            }

    /**
     * The type names are all upper case because dispatchEvent compares them against the
     * upper-cased event type.
     */
    private companion object {
        @Deprecated("Please remove once it these events are migrated in the new GG-bus", ReplaceWith("Application's Action Service"))
        const val LOG_OUT = "LOG_OUT"


        @Deprecated("Event name constant", ReplaceWith("Application's Action Service"))
        const val FILTER_RETRY_QUESTION = "RETRY_QUESTION"
        @Deprecated("Event name constant", ReplaceWith("Application's Action Service"))
        const val FILTER_QUESTION_ANSWER = "QUESTION_ANSWERED"
        @Deprecated("Event name constant", ReplaceWith("Application's Action Service"))
        const val FILTER_COOKIES_EARNED = "COOKIES_EARNED"
        @Deprecated("Event name constant", ReplaceWith("Application's Action Service"))
        const val FILTER_PRODUCT_PURCHASED = "PRODUCT_PURCHASED"

        @Deprecated("Event name constant", ReplaceWith("Application's Action Service"))
        const val FILTER_COOKIES_PURCHASED = "COOKIES_PURCHASED"
        @Deprecated("Event name constant", ReplaceWith("Application's Action Service"))
        const val FILTER_TRIVIATHON_CHALLENGE_COLLECTED = "TRIVIATHON_CHALLENGE_COLLECTED"
        @Deprecated("Event name constant", ReplaceWith("Application's Action Service"))
        const val FILTER_FLUTTER_COOKIES_STOCK_UPDATED = "FLUTTER_COOKIES_STOCK_UPDATED"
        @Deprecated("Event name constant", ReplaceWith("Application's Action Service"))
        const val FILTER_SURVIVAL_GAME_WINNER = "SURVIVAL_GAME_WINNER"

        @Deprecated("Event name constant", ReplaceWith("Application's Action Service"))
        const val PAYLOAD_FEATURE = "FEATURE"
        @Deprecated("Event name constant", ReplaceWith("Application's Action Service"))
        const val PAYLOAD_IS_CORRECT = "IS_CORRECT"

        @Deprecated("Event name constant", ReplaceWith("Application's Action Service"))
        const val FEATURE_CLASSIC = "CLASSIC"

    }
}
