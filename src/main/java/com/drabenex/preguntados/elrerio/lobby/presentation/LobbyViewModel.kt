/*
 * Drives the lobby screen by turning the configuration and credits streams into LiveData for the
 * view. Construction subscribes to the configuration stream. Each emission initializes the clock,
 * shows the play button and restarts the credits observation. onLobbyVisible starts a refresh
 * whose progress drives loading and whose failure hides the play button and fires a one-shot error
 * event. Rx work subscribes on the io scheduler and delivers on the main thread, so LiveData
 * values are set directly, and every subscription joins one CompositeDisposable that onCleared
 * disposes.
 */
package com.drabenex.preguntados.elrerio.lobby.presentation

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.drabenex.preguntados.androidextensions.bindings.SingleLiveEvent
import com.drabenex.preguntados.elrerio.common.core.domain.clock.Clock
import com.drabenex.preguntados.elrerio.common.core.domain.configuration.Configuration
import com.drabenex.preguntados.elrerio.common.infrastructure.clock.ClockInitializer
import com.drabenex.preguntados.elrerio.common.infrastructure.configuration.ConfigurationService
import com.drabenex.preguntados.elrerio.match.core.domain.EconomyService
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.kotlin.subscribeBy
import io.reactivex.rxjava3.schedulers.Schedulers

class LobbyViewModel(
    private val configurationService: ConfigurationService,
    private val clockInitializer: ClockInitializer,
    private val economy: EconomyService) : ViewModel() {

    private val mutableLoading = MutableLiveData<Boolean>()
    val loading: LiveData<Boolean> = mutableLoading

    private val mutableIsPlayButtonVisible = MutableLiveData<Boolean>()
    val isPlayButtonVisible: LiveData<Boolean> = mutableIsPlayButtonVisible

    /**
     * A SingleLiveEvent rather than a MutableLiveData, so each configuration failure is posted as
     * an event and not kept as plain state.
     */
    private val mutableShowConfigurationError = SingleLiveEvent<Unit>()
    val showConfigurationError: LiveData<Unit> = mutableShowConfigurationError

    private val mutableCreditsAmount = MutableLiveData<Long>()
    val creditsAmount: LiveData<Long> = mutableCreditsAmount

    private val subscriptions = CompositeDisposable()

    private var clock: Clock? = null
    private var creditsSubscription: Disposable? = null
    private var currentCreditsAmount: Long = 0

    init {
        // Runs at construction, so the play button is hidden and the configuration is observed
        // before the view first calls onLobbyVisible.
        subscribeToConfiguration()
    }

    override fun onCleared() {
        subscriptions.dispose()
    }

    fun onLobbyVisible() {
        refreshConfiguration()
    }


    /**
     * Also called from the credits stream, which delivers on the main thread, so setting value
     * directly is valid there.
     */
    fun updateCreditsAmount(amount: Long) {
        currentCreditsAmount = amount
        mutableCreditsAmount.value = amount
    }

    private fun refreshConfiguration() {
        val refreshConfiguration = configurationService
            .refresh()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe { setLoading(true) }
            .doOnTerminate { setLoading(false) }
            .subscribeBy(onError = { handleConfigurationError() })

        subscriptions.add(refreshConfiguration)
    }

    private fun subscribeToConfiguration() {
        val getConfi = configurationService.configuration
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext { clockInitializer(it.clock) }
            .doOnSubscribe { setPlayButtonVisible(false) }
            .subscribe { onConfigurationLoaded(it) }

        subscriptions.add(getConfi)
    }

    /**
     * Runs on every configuration emission, and each run replaces the previous credits subscription.
     */
    private fun observeCreditsAmount() {
        // CompositeDisposable.remove also disposes the old subscription, so only one credits
        // stream feeds updateCreditsAmount at a time.
        creditsSubscription?.let { subscriptions.remove(it) }
        economy.observeCreditsAmount()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(onNext = { updateCreditsAmount(it) })
            .also { creditsSubscription = it; subscriptions.add(it) }
    }

    private fun onConfigurationLoaded(configuration: Configuration) {
        clock = configuration.clock
        setPlayButtonVisible(true)
        observeCreditsAmount()
    }


    private fun handleConfigurationError() {
        setPlayButtonVisible(false)
        // Repeats what doOnTerminate already does.
        setLoading(false)
        mutableShowConfigurationError.value = Unit
    }


    private fun setPlayButtonVisible(visible: Boolean) {
        mutableIsPlayButtonVisible.value = visible
    }

    fun setLoading(isLoading: Boolean) {
        mutableLoading.value = isLoading
    }

}
