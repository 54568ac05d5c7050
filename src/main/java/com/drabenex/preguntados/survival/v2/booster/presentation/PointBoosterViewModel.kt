/*
 * Drives the booster popup: on creation it loads the available booster on the io scheduler and
 * delivers it on the main thread, and claim() then tries to buy it. Loading and claiming share one
 * disposable container, so clearing the model cancels whatever is still running. Claim results are
 * reported to analytics with the price of the booster held in boosterInformation. A successful
 * claim, or a load that fails or finds nothing, ends in the close event.
 */
package com.drabenex.preguntados.survival.v2.booster.presentation

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.drabenex.preguntados.androidextensions.bindings.SingleLiveEvent
import com.drabenex.preguntados.rxextensions.logOnError
import com.drabenex.preguntados.rxextensions.loading.LoadingLiveData
import com.drabenex.preguntados.rxextensions.loading.LoadingLiveDataDefault
import com.drabenex.preguntados.survival.v2.booster.core.action.ClaimBooster
import com.drabenex.preguntados.survival.v2.booster.core.action.FindAvailableBooster
import com.drabenex.preguntados.survival.v2.booster.core.action.NotEnoughCreditsException
import com.drabenex.preguntados.survival.v2.booster.core.domain.Booster
import com.drabenex.preguntados.survival.v2.core.tracking.SurvivalAnalytics
import com.drabenex.preguntados.survival.v2.core.tracking.SurvivalAnalytics.ClickBoosterValidation.FALSE
import com.drabenex.preguntados.survival.v2.core.tracking.SurvivalAnalytics.ClickBoosterValidation.MINI_SHOP
import com.drabenex.preguntados.survival.v2.core.tracking.SurvivalAnalytics.ClickBoosterValidation.TRUE
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.kotlin.subscribeBy
import io.reactivex.rxjava3.schedulers.Schedulers

class PointBoosterViewModel(
    findAvailableBooster: FindAvailableBooster,
    private val claimBooster: ClaimBooster,
    private val analytics: SurvivalAnalytics
) : ViewModel(),
    LoadingLiveData by LoadingLiveDataDefault() {

    /**
     * Holds the loaded booster; the claim callbacks read its price from here, so no click is
     * tracked until a booster has been loaded.
     */
    val boosterInformation = MutableLiveData<Booster>()
    /**
     * Emits true when a claim fails with NotEnoughCreditsException.
     */
    val creditsMinishop = SingleLiveEvent<Boolean>()
    val close = SingleLiveEvent<Boolean>()
    private val disposables = CompositeDisposable()

    init {
        // Loads the available booster; the popup closes when there is none or loading fails
        disposables.add(findAvailableBooster
                .invoke()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .withLoadings()
                .logOnError().subscribeBy(
            this::onBoosterLoadError,
            this::onBoosterLoadComplete,
            this::onBoosterLoaded
        ))
    }

    private fun onBoosterLoadError(it: Throwable) {
        closePopup()
    }

    private fun onBoosterLoadComplete() {
        closePopup()
    }

    private fun onBoosterLoaded(booster: Booster) {
        boosterInformation.postValue(booster)
    }

    /**
     * The claim action completes or fails without a value, so only error and completion handlers
     * are given.
     */
    fun claim() {
        disposables.add(claimBooster
                .invoke()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .withLoadings()
                .logOnError().subscribeBy(
            this::onClaimError,
            this::onClaimComplete
        ))
    }

    private fun onClaimError(it: Throwable) {
        // Only a credit shortage opens the mini shop; other failures are tracked as FALSE, and in
        // both cases the popup stays open.
        if (it is NotEnoughCreditsException) {
            boosterInformation.value?.price?.let {
                analytics.trackClickBooster(it, MINI_SHOP)
            }
            creditsMinishop.postValue(true)
        } else {
            boosterInformation.value?.price?.let {
                analytics.trackClickBooster(it, FALSE)
            }
        }
    }

    private fun onClaimComplete() {
        boosterInformation.value?.price?.let {
            analytics.trackClickBooster(it, TRUE)
            // The price is reported as currency spent under the label "Booster", so a price of 50
            // is logged as 50 spent.
            analytics.trackEconomyCurrencySpent(it, "Booster")
        }
        closePopup()
    }

    override fun onCleared() {
        // Disposes pending load and claim subscriptions so their callbacks cannot post to the
        // LiveData after the model is cleared.
        disposables.clear()
        super.onCleared()
    }

    fun closePopup() {
        close.postValue(true)
    }
}
