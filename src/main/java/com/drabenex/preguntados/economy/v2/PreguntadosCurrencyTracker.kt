/*
 * Turns a stream of wallet events into analytics events and attributes. init stores the two
 * tracking actions and subscribes to the stream twice. Coins and gems events always go through
 * WalletEventTracker, which sends earned or spent events with a source and amount, or records the
 * balance as an attribute. Right-answer and credit events are subscribed only when the toggle
 * service is enabled at init, and go through trackCurrencyEvent, which builds richer parameter
 * maps. The disposable and both actions are shared state set by init, so init must run before
 * clear or any tracking call.
 */
package com.drabenex.preguntados.economy.v2

import android.annotation.SuppressLint
import com.drabenex.preguntados.analytics.core.actions.TrackAttribute
import com.drabenex.preguntados.analytics.core.domain.TrackEvent
import com.drabenex.preguntados.economy.EconomyTrackingToggleService
import com.drabenex.preguntados.wallet.domain.model.Currency
import com.drabenex.preguntados.wallet.domain.notifier.event.DecreaseReferral
import com.drabenex.preguntados.wallet.domain.notifier.event.EventType
import com.drabenex.preguntados.wallet.domain.notifier.event.Referral
import com.drabenex.preguntados.wallet.domain.notifier.event.WalletEvent
import io.reactivex.rxjava3.kotlin.addTo
import io.reactivex.rxjava3.kotlin.subscribeBy
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.functions.Predicate
import java.util.Locale

object PreguntadosCurrencyTracker {

    /**
     * Holds both subscriptions so that clear or a later init can dispose them together; init
     * replaces it each time.
     */
    private lateinit var disposable: CompositeDisposable
    /**
     * Set only in init. Any tracking call made before init throws, because this is lateinit.
     */
    private lateinit var trackEvent: TrackEvent
    private lateinit var trackAttribute: TrackAttribute

    @JvmStatic
    fun clear() {
        // Requires a prior init, since the lateinit disposable is read here.
        disposable.dispose()
    }

    @JvmStatic
    @SuppressLint("CheckResult")
    fun init(
        economyEventObservable: Observable<WalletEvent>,
        trackEventAction: TrackEvent,
        trackAttributeAction: TrackAttribute,
        economyTrackingToggleService: EconomyTrackingToggleService
    ) {
        // On re-init, the earlier subscriptions are disposed so that each event is not tracked
        // twice.
        if (this::disposable.isInitialized) disposable.dispose()
        disposable = CompositeDisposable()
        this.trackEvent = trackEventAction
        this.trackAttribute = trackAttributeAction
        // The coins and gems subscription does not depend on the toggle.
        economyEventObservable
            .filter(CoinsOrGemsEventFilter)
            .observeOn(io.reactivex.rxjava3.schedulers.Schedulers.io())
            .subscribe(WalletEventTracker)
            .addTo(disposable)
        // The toggle is read only once here. A change made later has no effect until init runs
        // again.
        if (economyTrackingToggleService.isEnabled()) {
            economyEventObservable
                .filter(RightAnswersOrCreditsEventFilter)
                .observeOn(io.reactivex.rxjava3.schedulers.Schedulers.io())
                .subscribeBy(onNext = {
                    trackCurrencyEvent(it)
                })
                .addTo(disposable)
        }
    }

    object CoinsOrGemsEventFilter : Predicate<WalletEvent> {
        override fun test(t: WalletEvent): Boolean {
            return isCoins(t) || isGems(t)
        }

    }

    object WalletEventTracker : Consumer<WalletEvent> {

        override fun accept(t: WalletEvent) {
            track(t)
        }

        /**
         * Each call creates a fresh names object. A currency outside the four handled by
         * eventNamesFor would throw, but the coins-and-gems filter keeps such events out.
         */
        fun track(event: WalletEvent) {
            trackWalletEvent(event, eventNamesFor(event.currencyType))
        }
    }

    object RightAnswersOrCreditsEventFilter : Predicate<WalletEvent> {
        override fun test(t: WalletEvent): Boolean {
            return isRightAnswer(t) || isCredits(t)
        }
    }

    /**
     * Only right answers and credits have a key. For any other type, trackSpent and trackEarned
     * send nothing.
     */
    internal fun currencyKey(type: Currency.Type): String? =
        when (type) {
            Currency.Type.RIGHT_ANSWER -> "right_answers"
            Currency.Type.CREDITS -> "credits"
            else -> null
        }

    /**
     * Used as the source when neither the gameplay of the earned or spent event nor the event
     * referral is present.
     */
    private const val UNDEFINED_SOURCE = "undefined"

    /**
     * Maps each supported currency to its event names and throws InvalidCurrencyException for
     * every other type.
     */
    fun eventNamesFor(type: Currency.Type): CurrencyEventNames = when (type) {
        Currency.Type.COINS -> CoinsEventNames()
        Currency.Type.GEMS -> GemsEventNames()
        Currency.Type.RIGHT_ANSWER -> RightAnswersEventNames()
        Currency.Type.CREDITS -> CreditsEventNames()
        else -> throw InvalidCurrencyException()
    }

    internal fun isCoins(event: WalletEvent): Boolean =
        event.currencyType == Currency.Type.COINS

    internal fun isGems(event: WalletEvent): Boolean =
        event.currencyType == Currency.Type.GEMS

    internal fun isCredits(event: WalletEvent): Boolean =
        event.currencyType == Currency.Type.CREDITS

    internal fun isRightAnswer(event: WalletEvent): Boolean =
        event.currencyType == Currency.Type.RIGHT_ANSWER

    internal fun trackBalance(amount: Long, name: String) =
        trackAttribute(name, amount)

    /**
     * The source is the gameplay of the earned or spent event if there is one, otherwise the
     * event's referral. For example, an INCREASE of 10 coins with neither set sends coins_earned
     * with source "undefined" and amount "10".
     */
    internal fun trackWalletEvent(event: WalletEvent, names: CurrencyEventNames) = when (event.eventType) {
        EventType.INCREASE -> trackSourcedEvent(
                event.transactionAmount,
                event.currencyEarnedEvent?.gamePlay ?: event.referral,
                names.earned
            )
        EventType.DECREASE -> trackSourcedEvent(
                event.transactionAmount,
                event.currencySpentEvent?.gamePlay ?: event.referral,
                names.spent
            )
        // UPDATE does not send an event. It sets the attribute named by the balance field, such as
        // gems_balance, to the transaction amount.
        EventType.UPDATE -> trackBalance(event.transactionAmount, names.balance)
    }

    /**
     * Sends an earned event when the event carries earned data and a spent event when it carries
     * spent data. It sends both if both are present and nothing if neither is.
     */
    fun trackCurrencyEvent(event: WalletEvent) {
        event.currencyEarnedEvent?.let {
            trackEarned(
                event.transactionAmount,
                event.currencyType,
                eventNamesFor(event.currencyType).earned,
                it
            )
        }
        event.currencySpentEvent?.let {
            trackSpent(
                event.transactionAmount,
                event.currencyType,
                eventNamesFor(event.currencyType).spent,
                it
            )
        }
    }

    internal fun trackSpent(amount: Long, type: Currency.Type, name: String, referral: DecreaseReferral) {
        // The key is null for currencies other than right answers and credits, and in that case no
        // event is sent.
        val params = currencyKey(type)?.let {
            buildSpentParams(it, amount, referral)
        }

        params?.let { trackEvent(name, it) }
    }

    internal fun trackEarned(amount: Long, type: Currency.Type, name: String, referral: Referral) {
        val params: Map<String, String>? = currencyKey(type)?.let { buildEarnedParams(it, amount, referral) }

        params?.let { trackEvent(name, it) }
    }

    private fun trackSourcedEvent(amount: Long, source: String?, name: String) =
        trackEvent(name, sourceAmountParams(source ?: UNDEFINED_SOURCE, amount))

    /**
     * Amounts are sent as strings. For example, an amount of 25 becomes "25".
     */
    internal fun sourceAmountParams(source: String, amount: Long): Map<String, String> =
        mapOf(Pair("source", source), Pair("amount", amount.toString()))

    /**
     * Here the lowercased currency key goes under "currency", while "type" holds the referral
     * trigger. Lowercasing uses Locale.US so that case mapping does not change with the device
     * locale.
     */
    internal fun buildSpentParams(source: String, amount: Long, referral: DecreaseReferral): Map<String, String> =
        mapOf(
            Pair("gameplay", referral.gamePlay),
            Pair("amount", amount.toString()),
            Pair("currency", source.lowercase(Locale.US)),
            Pair("type", referral.trigger)
        )

    /**
     * Here the currency key goes under "type". For example, 50 earned credits send
     * ecn_currency_earned with source equal to actionToTrack, amount "50", type "credits",
     * referral equal to the gameplay, and paid "true" or "false". The type value is what tells
     * credits apart from right answers, because both use the same event name.
     */
    internal fun buildEarnedParams(source: String, amount: Long, referral: Referral): Map<String, String> =
        mapOf(
            Pair("source", referral.actionToTrack),
            Pair("amount", amount.toString()),
            Pair("type", source.lowercase(Locale.US)),
            Pair("referral", referral.gamePlay),
            Pair("paid", referral.isPaid.toString())
        )
}
