/*
 * Drives a popup for renewing survival attempts, either by paying currency or by watching a
 * rewarded video. At construction it reads the current attempts once, posts the video and currency
 * offers and the remaining video renewals to LiveData, and starts listening to wallet credit
 * changes. Both payment paths go through requestRenewal, which runs RenewAttempts off the main
 * thread and reports success, missing credits or other failures through LiveData. The video path
 * is event-driven: an observer on the ad space turns its events into loading state, renewals and
 * reloads.
 */
package com.drabenex.preguntados.survival.v2.ranking.presentation.attempts

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.drabenex.ads.core.space.domain.AdSpace
import com.drabenex.ads.core.space.domain.AdSpaceEvent
import com.drabenex.ads.core.space.domain.AdSpaceEventType
import com.drabenex.ads.core.utils.Observer
import com.drabenex.ads.utils.isAvailable
import com.drabenex.preguntados.androidextensions.bindings.SingleLiveEvent
import com.drabenex.preguntados.survival.v2.core.tracking.SurvivalAnalytics
import com.drabenex.preguntados.survival.v2.ranking.core.action.FindAttempts
import com.drabenex.preguntados.survival.v2.ranking.core.action.RenewAttempts
import com.drabenex.preguntados.survival.v2.ranking.core.domain.CurrencyType
import com.drabenex.preguntados.survival.v2.ranking.core.domain.attempts.Attempts
import com.drabenex.preguntados.survival.v2.ranking.core.domain.attempts.NotEnoughCreditsException
import com.drabenex.preguntados.survival.v2.ranking.core.service.EconomyService
import com.drabenex.preguntados.survival.v2.ranking.infrastructure.service.RemainingVideoRewardsService
import com.drabenex.preguntados.wallet.domain.model.Currency
import com.drabenex.preguntados.wallet.domain.notifier.event.WalletEvent
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.kotlin.addTo
import io.reactivex.rxjava3.kotlin.subscribeBy
import io.reactivex.rxjava3.schedulers.Schedulers

class RenewAttemptsViewModel(
    findAttempts: FindAttempts,
    private val adSpace: AdSpace?,
    private val renewAttempts: RenewAttempts,
    private val economyService: EconomyService,
    analytics: SurvivalAnalytics,
    private val remainingVideoRewardsService: RemainingVideoRewardsService
) : ViewModel() {

    /**
     * Holds the credit-change subscription so onCleared can dispose it.
     */
    private val compositeDisposable = CompositeDisposable()

    val currency = MutableLiveData<Currency>()
    val attemptsRenewed = MutableLiveData<Boolean>()
    val error = MutableLiveData<Boolean>()
    val showMinishop = SingleLiveEvent<Boolean>()
    val renewsByVideoReward = MutableLiveData<Int>()
    val attemptsForCurrency = MutableLiveData<CurrencyRenewal>()
    val disableRenewByVideo = MutableLiveData<Boolean>()
    val videoIsLoading = MutableLiveData<Boolean>()
    val attemptsForVideoReward = MutableLiveData<Int>()

    fun payForAttempts() {
        requestRenewal(RenewalType.CURRENCY)
    }

    fun playVideoReward() {
        adSpace?.show()
    }

    private fun onRenewSuccess() {
        attemptsRenewed.postValue(true)
    }

    companion object {
        /**
         * Picks the feedback by failure type: NotEnoughCreditsException opens the minishop, and
         * any other throwable raises the generic error flag.
         */
        private fun onRenewError(survivalRenewAttemptViewModel: RenewAttemptsViewModel, it: Throwable) {
            if (it is NotEnoughCreditsException) showMinishop(survivalRenewAttemptViewModel)
            else showError(survivalRenewAttemptViewModel)
        }

        private fun showMinishop(survivalRenewAttemptViewModel: RenewAttemptsViewModel) {
            survivalRenewAttemptViewModel.showMinishop.postValue(true)
        }

        private fun showError(it: RenewAttemptsViewModel) {
            it.error.postValue(true)
        }

        /**
         * Only CREDITS events pass, so other wallet currencies never reach the currency LiveData
         * through this stream.
         */
        private fun WalletEvent.isCreditsEvent() = this.currencyType == Currency.Type.CREDITS

        private fun updateCurrency(viewModel: RenewAttemptsViewModel, walletEvent: WalletEvent) {
            viewModel.currency.postValue(Currency(walletEvent.currencyType, walletEvent.currentAmount))
        }
    }

    init {
        adSpace?.trackOpportunity()
        analytics.trackShowAttemptsPopUp()
        // When findAttempts returns null, no offer is set up, the video option is neither counted
        // nor disabled, and only the credit observer still starts.
        findAttempts()?.let {
            setupVideoRenewal(it)
            setupRenewsByVideoReward()
            setupCurrencyRenewal(it)
        }
        observeCreditsChanges()
    }

    private fun setupAdSpace() {
        adSpace?.addObserver(createVideoObserver())
        adSpace?.preload()
        // Posts loading as true when the ad is not yet available right after preload; the LOADED
        // event later clears it.
        videoIsLoading.postValue(!adSpace.isAvailable())
    }

    private fun setupRenewsByVideoReward() {
        val remainingRenews = remainingVideoRewardsService.remaining()
        renewsByVideoReward.postValue(remainingRenews)
        // A remainder of zero or less disables the video option even when the attempts include a
        // video renewal.
        if (remainingRenews <= 0) disableRenewByVideo.postValue(true)
    }

    private fun observeCreditsChanges() {
        economyService.observeCreditsChanges()
            .filter { it.isCreditsEvent() }
            .subscribeBy { updateCurrency(this, it) }
            .addTo(compositeDisposable)
    }

    private fun onVideoRewardWatched() {
        requestRenewal(RenewalType.VIDEO_REWARD)
        // The counter is consumed right after the renewal is requested, not after it succeeds,
        // because requestRenewal returns before the asynchronous call finishes.
        remainingVideoRewardsService.consume()
    }

    private fun onVideoLoaded() {
        videoIsLoading.postValue(false)
    }

    private fun updateCurrencyFromRenewal(it: CurrencyRenewal) {
        // Posts the wallet balance for the price's currency, when economyService yields one, so
        // the popup shows what the player holds in that currency.
        findCurrency(it.currencyType)?.apply { currency.postValue(this) }
    }

    private fun setupCurrencyRenewal(attempts: Attempts) {
        createCurrencyRenewal(attempts)?.apply {
            attemptsForCurrency.postValue(this)
            updateCurrencyFromRenewal(this)
        }
    }

    private fun setupVideoRenewal(it: Attempts) {
        // A null video renewal amount disables the video option and skips all ad setup; otherwise,
        // for example, renewalByVideo 3 preloads the ad and posts 3.
        it.renewalByVideo?.toInt()?.also { attemptsForRenewal ->
            setupAdSpace()
            attemptsForVideoReward.postValue(attemptsForRenewal)
        } ?: disableRenewByVideo.postValue(true)
    }

    /**
     * Returns null when the attempts have no renewal or no price, in which case neither a currency
     * offer nor a currency balance is posted; otherwise the price is paired with maxAttempts.
     */
    private fun createCurrencyRenewal(attempts: Attempts) =
        attempts.renewal?.price?.let { price ->
            CurrencyRenewal(
                price.currencyType,
                price.amount,
                attempts.maxAttempts
            )
        }

    /**
     * Runs the renewal on the io scheduler and handles the result on the main thread: completion
     * posts attemptsRenewed, and errors go to onRenewError.
     */
    private fun requestRenewal(type: RenewalType) {
        renewAttempts(type)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(onError = { onRenewError(this, it) }, onComplete = { onRenewSuccess() })
    }

    private fun findCurrency(currencyType: CurrencyType) = economyService.find(currencyType).toCurrency()

    override fun onCleared() {
        super.onCleared()
        // Disposing stops wallet updates from posting into a cleared ViewModel.
        compositeDisposable.dispose()
    }

    // Reacts to the rewarded video's lifecycle events
    private fun createVideoObserver() = object : Observer<AdSpaceEvent>{
        // LOADED clears the loading flag and SHOW sets it again. COMPLETED renews the attempts and
        // consumes one video reward. CANCELED preloads a fresh ad, and any other event type is
        // ignored.
        override fun notify(event: AdSpaceEvent) {
            when (event.type) {
                AdSpaceEventType.LOADED -> onVideoLoaded()
                AdSpaceEventType.COMPLETED -> onVideoRewardWatched()
                AdSpaceEventType.SHOW -> videoIsLoading.postValue(true)
                AdSpaceEventType.CANCELED -> adSpace?.preload()
                else -> Unit
            }
        }
    }
}
