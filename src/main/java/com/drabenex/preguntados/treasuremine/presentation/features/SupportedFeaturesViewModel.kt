/*
 * Loads the supported features, turns them into available and coming-soon view models through the
 * configuration provider, and publishes them as LiveData. Construction starts a load and then
 * watches the shared countdown timer, reloading each time it reports no time left. A result with
 * no mappable available features, or a failed load, raises the one-off error event. Otherwise the
 * countdown is restarted, both lists are posted and the shown features are tracked. Every
 * subscription goes into one CompositeDisposable, which is disposed in onCleared.
 */
package com.drabenex.preguntados.treasuremine.presentation.features

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.drabenex.preguntados.androidextensions.bindings.SingleLiveEvent
import com.drabenex.preguntados.treasuremine.core.action.GetSupportedFeatures
import com.drabenex.preguntados.treasuremine.core.analytics.TreasureMineAnalytics
import com.drabenex.preguntados.treasuremine.core.domain.model.SupportedFeatures
import com.drabenex.preguntados.treasuremine.presentation.countdown.CountdownTimer
import io.reactivex.rxjava3.kotlin.addTo
import io.reactivex.rxjava3.kotlin.subscribeBy
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.schedulers.Schedulers
import io.reactivex.rxjava3.disposables.CompositeDisposable

internal class SupportedFeaturesViewModel(
    private val featureConfigurationProvider: FeatureConfigurationProvider,
    private val getSupportedFeatures: GetSupportedFeatures,
    private val countdownTimer: CountdownTimer,
    private val analyticsTracker: TreasureMineAnalytics
) : ViewModel() {

    private val mutableAvailableFeatures = MutableLiveData<List<AvailableFeatureViewModel>>()
    val availableFeatures: LiveData<List<AvailableFeatureViewModel>> = mutableAvailableFeatures

    private val mutableComingSoonFeatures = MutableLiveData<List<ComingSoonFeatureViewModel>>()
    val comingSoonFeatures: LiveData<List<ComingSoonFeatureViewModel>> = mutableComingSoonFeatures

    /**
     * Carries no data; only the fact that it fired matters to observers.
     */
    private val mutableShowError = SingleLiveEvent<Unit>()
    val showError: LiveData<Unit> = mutableShowError

    private val subscriptions = CompositeDisposable()

    init {
        loadSupportedFeatures()
        observeCountdown()
    }

    // Reloads the features once the countdown runs out
    private fun observeCountdown() {
        countdownTimer.timeLeft
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { countdown ->
                if (!countdown.hasTimeLeft()) {
                    loadSupportedFeatures()
                }
            }
            .addTo(subscriptions)
    }

    private fun handleFeatures(supportedFeatures: SupportedFeatures) {
        val availableFeatures = mapAvailableFeatures(supportedFeatures)
        val comingSoonFeatures = mapComingSoonFeatures(supportedFeatures)
        // The check runs after mapping, so unmapped features count as missing; two available
        // features both rejected by the provider still end in the error event.
        if (hasNoAvailableFeatures(availableFeatures)) {
            emitError()
        } else {
            // The countdown starts before the lists are posted, so a reload scheduled by it
            // follows this result.
            startCountdown(supportedFeatures)
            postFeatures(availableFeatures, comingSoonFeatures)
            trackFeaturesShown(availableFeatures, comingSoonFeatures)
        }
    }

    fun trackFeaturesShown(
        availableFeatures: List<AvailableFeatureViewModel>,
        comingSoonFeatures: List<ComingSoonFeatureViewModel>
    ) {
        // Coming-soon features are appended after the available ones in a single list for the
        // tracker.
        trackGamePlays(availableFeatures + comingSoonFeatures)
    }

    /**
     * The throwable is discarded, so a failed load looks the same to the view as an empty result.
     */
    private fun handleError(ignored: Throwable) {
        emitError()
    }

    private fun emitError() {
        // Setting value needs the main thread; both callers run after observeOn(mainThread).
        mutableShowError.value = Unit
    }

    fun mapAvailableFeatures(supportedFeatures: SupportedFeatures): List<AvailableFeatureViewModel> {
        val availableFeatures = supportedFeatures.available
        // mapNotNull drops features the provider returns null for and keeps the order of the rest,
        // each carrying its own remaining seconds.
        return availableFeatures.mapNotNull { feature ->
            featureConfigurationProvider(feature)?.let {
                AvailableFeatureViewModel.of(it, feature.remainingTimeInSeconds)
            }
        }
    }

    fun mapComingSoonFeatures(supportedFeatures: SupportedFeatures): List<ComingSoonFeatureViewModel> {
        val nextFeatures = supportedFeatures.next
        return nextFeatures.mapNotNull { feature ->
            featureConfigurationProvider(feature)?.let {
                ComingSoonFeatureViewModel.of(it, feature.remainingTimeInSeconds)
            }
        }
    }

    fun loadSupportedFeatures() {
        // Each call adds a new subscription without cancelling earlier ones. The first positional
        // handler receives errors and the second receives the loaded features.
        getSupportedFeatures()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(::handleError, ::handleFeatures)
            .addTo(subscriptions)
    }

    fun hasNoAvailableFeatures(availableFeatures: List<AvailableFeatureViewModel>) =
        availableFeatures.isEmpty()

    fun postFeatures(
        availableFeatures: List<AvailableFeatureViewModel>,
        comingSoonFeatures: List<ComingSoonFeatureViewModel>
    ) {
        mutableAvailableFeatures.value = availableFeatures
        mutableComingSoonFeatures.value = comingSoonFeatures
    }

    fun startCountdown(supportedFeatures: SupportedFeatures) {
        // When there is no remaining available time, no new countdown is started.
        supportedFeatures.remainingAvailableTimeInSeconds()?.let {
            countdownTimer.start(it)
        }
    }

    fun trackGamePlays(availableFeatures: List<FeatureViewModel>) {
        analyticsTracker.trackShowGamePlays(availableFeatures)
    }

    public override fun onCleared() {
        // Disposing stops any pending load and the countdown observation.
        subscriptions.dispose()
    }
}
