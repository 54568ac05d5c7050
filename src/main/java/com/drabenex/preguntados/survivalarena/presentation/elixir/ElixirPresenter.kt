/*
 * Drives the elixir popup. On attach it reads the game config for a server clock, falling back to
 * the device clock, then loads the elixir configuration. From that configuration it shows a capped
 * timeout, the price and whether the player's credits cover it, and tracks the offer. A countdown
 * updates the remaining seconds and closes the view when it completes. use consumes an elixir in
 * the background and, on success, revives and tracks the spent currency. All subscriptions share
 * one CompositeDisposable, which is disposed on detach.
 */
package com.drabenex.preguntados.survivalarena.presentation.elixir

import com.drabenex.preguntados.rxextensions.logOnError
import com.drabenex.preguntados.survivalarena.core.action.player.ConsumeElixir
import com.drabenex.preguntados.survivalarena.core.action.player.GetGameConfig
import com.drabenex.preguntados.survivalarena.core.domain.Clock
import com.drabenex.preguntados.survivalarena.core.domain.CurrencyType
import com.drabenex.preguntados.survivalarena.core.domain.ElixirConfiguration
import com.drabenex.preguntados.survivalarena.core.domain.Price
import com.drabenex.preguntados.survivalarena.core.error.CannotBuyElixirException
import com.drabenex.preguntados.survivalarena.core.error.ConfigurationNotFoundException
import com.drabenex.preguntados.survivalarena.core.error.ElixirPriceNotFoundException
import com.drabenex.preguntados.survivalarena.core.repository.ElixirConfigurationRepository
import com.drabenex.preguntados.survivalarena.core.service.EconomyService
import com.drabenex.preguntados.survivalarena.core.tracking.SurvivalArenaAnalytics
import com.drabenex.preguntados.survivalarena.infrastructure.error.ErrorHandler
import com.drabenex.preguntados.survivalarena.presentation.game.question.CountDown
import com.drabenex.preguntados.time.Time
import com.drabenex.preguntados.time.period.Period
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.kotlin.addTo
import io.reactivex.rxjava3.kotlin.subscribeBy
import io.reactivex.rxjava3.schedulers.Schedulers
import java.lang.ref.WeakReference
import kotlin.math.max
import kotlin.math.min

class ElixirPresenter(
    private val view: Elixir.View,
    private val getGameConfig: GetGameConfig,
    private val consumeElixir: ConsumeElixir,
    private val elixirConfigurationRepository: ElixirConfigurationRepository,
    private val economyService: EconomyService,
    private val analytics: SurvivalArenaAnalytics,
    private val errorHandler: ErrorHandler,
    private val countDown: CountDown = CountDown(),
) : Elixir.Presenter {

    /**
     * Countdown updates and closing go through this weak reference, while the other view calls use
     * view directly.
     */
    private val viewWeakReference: WeakReference<Elixir.View> = WeakReference(view)
    private val compositeDisposable = CompositeDisposable()

    override fun viewAttached() {
        loadServerClock()
    }

    override fun viewDetached() {
        compositeDisposable.dispose()
    }

    private fun loadServerClock() {
        // The work runs on the io scheduler and delivers on the main thread, and an empty config
        // falls back to the device clock. Only onSuccess is given, so on failure
        // applyConfiguration never runs.
        getGameConfig()
            .map { it.serverClock }
            .defaultIfEmpty(createDefaultClock())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .logOnError()
            .subscribeBy(onSuccess = { clock -> applyConfiguration(clock) })
            .addTo(compositeDisposable)
    }

    private fun createDefaultClock(): Clock = object : Clock {
        override fun now(): Time = Time.now()
    }

    private fun applyConfiguration(clock: Clock) {
        // The configuration is read synchronously. When it is missing, the error is reported and
        // no timer, price or tracking is applied.
        val config = findConfiguration()
        if (config == null) {
            errorHandler.notify(ConfigurationNotFoundException())
        } else {
            applyTimeout(config, clock)
            applyPrice(config)
            trackShownElixir(config)
        }
    }

    private fun applyTimeout(configuration: ElixirConfiguration, clock: Clock) {
        // Builds a Time from timeoutInMillis as an absolute instant and measures the seconds from
        // the clock's now to it.
        val remainingSeconds = remainingSeconds(Time(configuration.timeoutInMillis), clock)
        view.timeoutPopup(remainingSeconds.toInt())
        startCountdown(remainingSeconds.toInt())
    }

    private fun startCountdown(remainingSeconds: Int) {
        // The countdown starts one above the remaining seconds, and updateTimeout subtracts that
        // one back. For example, with 5 remaining it starts at 6: an emission of 6 shows 5 and an
        // emission of 1 shows 0. Completion closes the view.
        countDown.init(countdownStart(remainingSeconds))
            .observeOn(AndroidSchedulers.mainThread())
            .logOnError()
            .subscribeBy(
                onComplete = { closeView() },
                onNext = { seconds -> updateTimeout(seconds) }
            )
            .addTo(compositeDisposable)
    }

    private fun countdownStart(remainingSeconds: Int): Long = (remainingSeconds + 1).toLong()

    private fun updateTimeout(seconds: Long) {
        // Clamped so that an emission of 0 or less still shows 0.
        val secondsRemaining = max(0, (seconds - 1).toInt())
        showTimeoutInSecs(secondsRemaining)
    }

    private fun showTimeoutInSecs(secondsRemaining: Int) {
        viewWeakReference.get()?.updateTimeoutInSecs(secondsRemaining)
    }

    private fun closeView() {
        viewWeakReference.get()?.close()
    }

    private fun remainingSeconds(time: Time, clock: Clock): Long {
        // A passed deadline gives 0; otherwise the result is capped at TIMEOUT_DURATION_DEFAULT.
        // For example, 20 s left gives 7, 3 s gives 3 and -2 gives 0.
        val endSeconds = Period(clock.now(), time).asDuration().asSeconds()
        return if (endSeconds < 0) 0 else min(endSeconds, TIMEOUT_DURATION_DEFAULT)
    }

    private fun applyPrice(configuration: ElixirConfiguration) {
        val price = configuration.price
        // A missing price is reported and leaves the price text and button state unchanged.
        if (price == null) errorHandler.notify(ElixirPriceNotFoundException())
        else showPrice(price)
    }

    private fun showPrice(price: Price) {
        view.price(price)
        updateReviveButton(price)
    }

    private fun updateReviveButton(price: Price) {
        val amount = economyService.find(CurrencyType.CREDITS).amount
        // Enabled only when the credits cover the price: 10 credits against a price of 10 enables
        // the button, while 9 disables it.
        view.elixirButton(amount >= price.amount)
    }

    private fun findConfiguration(): ElixirConfiguration? {
        return elixirConfigurationRepository.find()
    }

    override fun use() {
        // The button is disabled on subscribe so further taps cannot start another purchase. A
        // failure is reported as CannotBuyElixirException.
        consumeElixir()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe { view.elixirButton(enabled = false) }
            .subscribeBy(
                onError = { errorHandler.notify(CannotBuyElixirException()) },
                onComplete = {
                    view.revive()
                    trackSpentCurrency()
                }
            )
            .addTo(compositeDisposable)
    }

    private fun trackShownElixir(configuration: ElixirConfiguration) {
        // Nothing is tracked when the configuration has no price.
        configuration.price?.apply {
            analytics.trackShowElixir(amount)
        }
    }

    private fun trackSpentCurrency() {
        // Re-reads the configuration and tracks the whole Price, whereas trackShownElixir sends
        // only the amount.
        findConfiguration()?.let { configuration ->
            configuration.price?.apply {
                analytics.trackEconomyCurrencySpent(this)
            }
        }
    }

    private companion object {
        /**
         * Upper bound, in seconds, on the popup timeout.
         */
        const val TIMEOUT_DURATION_DEFAULT = 7L
    }
}
