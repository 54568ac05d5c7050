/*
 * Backs the pop-up for renewing attempts, either by paying currency or by watching a rewarded
 * video, and publishes its state through LiveData fields for the view. Construction tracks the ad
 * opportunity and the pop-up display. If an Attempts record exists, it then posts the video-reward
 * amount, the remaining video count and the currency price. It always subscribes to credit changes
 * and attempts-updated events. Both renewal paths go through renew, which posts attemptsRenewed on
 * success, opens the credits mini shop on NotEnoughCreditsException and sets error on any other
 * failure. All Rx subscriptions share one CompositeDisposable, which onCleared disposes.
 */
package com.drabenex.preguntados.attempts.presentation.renew

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.drabenex.preguntados.attempts.AttemptsEvent
import com.drabenex.preguntados.attempts.RxAttemptsEvents
import com.drabenex.preguntados.attempts.core.action.RenewAttempts
import com.drabenex.preguntados.attempts.core.domain.Attempts
import com.drabenex.preguntados.attempts.core.domain.CurrencyType
import com.drabenex.preguntados.attempts.core.domain.RenewalType
import com.drabenex.preguntados.attempts.core.domain.error.NotEnoughCreditsException
import com.drabenex.preguntados.attempts.core.service.EconomyService
import com.drabenex.preguntados.attempts.core.tracking.Analytics
import com.drabenex.preguntados.attempts.infrastructure.minishop.MiniShop
import com.drabenex.preguntados.attempts.infrastructure.service.AttemptsService
import com.drabenex.preguntados.attempts.infrastructure.service.RemainingVideoRewardsService
import com.drabenex.preguntados.attempts.presentation.CurrencyRenewal
import com.drabenex.preguntados.rxextensions.logOnError
import com.drabenex.preguntados.wallet.domain.model.Currency
import com.drabenex.preguntados.wallet.domain.notifier.event.WalletEvent

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.kotlin.addTo
import io.reactivex.rxjava3.kotlin.subscribeBy
import io.reactivex.rxjava3.schedulers.Schedulers

class RenewAttemptsViewModel(
    attemptsService: AttemptsService,
    private val adLoader: AdLoader?,
    private val renewAttempts: RenewAttempts,
    private val economyService: EconomyService,
    private val analytics: Analytics,
    private val remainingVideoRewardsService: RemainingVideoRewardsService,
    private val miniShop: MiniShop,
    private val attemptsEvents: RxAttemptsEvents

) : ViewModel() {

    val disableRenewByVideo = MutableLiveData<Boolean>()
    val currency = MutableLiveData<Currency>()
    val error = MutableLiveData<Boolean>()

    /**
     * Exposed through getVideoIsLoading; it is true while no video ad is ready or while one is
     * being shown.
     */
    private val videoIsLoading = MutableLiveData<Boolean>()
    val attemptsForCurrency = MutableLiveData<CurrencyRenewal>()
    val attemptsForVideoReward = MutableLiveData<Int>()
    val attemptsRenewed = MutableLiveData<Boolean>()
    val renewsByVideoReward = MutableLiveData<Int>()

    private val compositeDisposable = CompositeDisposable()

    /**
     * The three setup calls run only when find returns a record, but both subscriptions below are
     * made either way.
     */
    init {
        adLoader?.let {
            it.trackOpportunity()
        }
        analytics.trackShowAttemptsPopUp()

        attemptsService.find()?.let {
            setupVideoRewardAttempts(it)
            setupVideoRewards()
            setupCurrencyRenewal(it)
        }
        observeCreditsChanges()
        subscribeToAttemptsEvents()
    }

    /**
     * Only wallet events whose type is CREDITS reach the currency field; the filter drops other
     * currency types.
     */
    private fun observeCreditsChanges() {
        economyService.observeCreditsChanges()
            .filter { it.isCreditsEvent() }
            .subscribeBy(
                onNext = {
                    updateCurrency(it)
                }
            ).addTo(compositeDisposable)
    }

    private fun updateCurrency(walletEvent: WalletEvent) {
        currency.postValue(Currency(walletEvent.currencyType, walletEvent.currentAmount))
    }

    private fun WalletEvent.isCreditsEvent() = currencyType == Currency.Type.CREDITS

    /**
     * consume is called right after the renewal is subscribed, without waiting for its result.
     */
    private fun onVideoRewardCompleted() {
        renew(RenewalType.VIDEO_REWARD)
        remainingVideoRewardsService.consume()
    }

    /**
     * Loading is posted as true when there is no ad loader or it reports no ad available, and a
     * later LOADED event sets it back to false.
     */
    fun observeVideoAds() {
        adLoader?.addObserver(createVideoObserver())
        videoIsLoading.postValue(adLoader?.isAvailable() != true)
    }

    fun getVideoIsLoading(): MutableLiveData<Boolean> = videoIsLoading

    fun updateCurrencyRenewal(renewal: CurrencyRenewal) {
        currency.postValue(findCurrency(renewal.currencyType))
    }

    fun setupCurrencyRenewal(attempts: Attempts) {
        createCurrencyRenewal(attempts)?.let {
            attemptsForCurrency.postValue(it)
            updateCurrencyRenewal(it)
        }
    }

    /**
     * A count of zero disables the video option and attaches no ad observer; any other count
     * starts observing ads.
     */
    fun setupVideoRewards() {
        val remainingVideoRewards = remainingVideoRewardsService.remaining()
        renewsByVideoReward.postValue(remainingVideoRewards)
        if (remainingVideoRewards == 0) {
            disableRenewByVideo.postValue(true)
        } else {
            observeVideoAds()
        }
    }

    /**
     * Returns null when the attempts have no price, so setupCurrencyRenewal then posts nothing.
     * For example, a price of 50 with total 3 gives CurrencyRenewal(price type, 50, 3).
     */
    fun createCurrencyRenewal(attempts: Attempts): CurrencyRenewal? {
        return attempts.price?.let {
            CurrencyRenewal(it.currencyType, it.amount, attempts.total)
        }
    }

    /**
     * The renewal runs on the io scheduler and its result is delivered on the main thread,
     * failures to handleRenewError and completion to onRenewCompleted.
     */
    fun renew(type: RenewalType) {
        renewAttempts(type)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(::handleRenewError, ::onRenewCompleted)
            .addTo(compositeDisposable)
    }

    fun findCurrency(type: CurrencyType) = economyService.find(type).toCurrency()

    /**
     * Detaches the ad observers and disposes every subscription, so no further wallet, attempts or
     * renewal results reach the LiveData fields.
     */
    override fun onCleared() {
        super.onCleared()
        adLoader?.removeObservers()
        compositeDisposable.dispose()
    }

    fun onDismiss() {
        onCleared()
    }

    fun createVideoObserver(): EventObserver {
        return object : EventObserver {
            /**
             * SHOW marks the video as loading, LOADED clears that flag, and COMPLETED starts a
             * video renewal; all other events are ignored.
             */
            override fun notify(event: AdLoader.Event) {
                when (event) {
                    AdLoader.Event.SHOW -> getVideoIsLoading().postValue(true)
                    AdLoader.Event.LOADED -> onVideoLoaded()
                    AdLoader.Event.COMPLETED -> onVideoRewardCompleted()
                    else -> {
                        // do nothing
                    }
                }
            }
        }
    }

    /**
     * A shortage of credits leads to the mini shop instead of setting the error flag.
     */
    private fun handleRenewError(error: Throwable) {
        when (error) {
            is NotEnoughCreditsException -> showMiniShop()
            else -> this.error.postValue(true)
        }
    }

    fun payForAttempts() {
        renew(RenewalType.CURRENCY)
    }

    fun playVideoReward() {
        adLoader?.show()
    }

    fun showMiniShop() {
        miniShop.showCreditsMiniShop()
        analytics.trackShowMiniShop()
    }

    private fun onRenewCompleted() {
        attemptsRenewed.postValue(true)
    }

    /**
     * Any ATTEMPTS_HAS_BEEN_UPDATED event posts attemptsRenewed, not only those that follow a call
     * to renew. logOnError handles stream errors.
     */
    fun subscribeToAttemptsEvents() {
        attemptsEvents.observe()
            .filter { it == AttemptsEvent.ATTEMPTS_HAS_BEEN_UPDATED }
            .subscribeOn(Schedulers.io())
            .logOnError()
            .subscribeBy(onNext = ::onAttemptsUpdated)
            .addTo(compositeDisposable)
    }

    private fun onAttemptsUpdated(event: AttemptsEvent) {
        attemptsRenewed.postValue(true)
    }

    fun onVideoLoaded() {
        videoIsLoading.postValue(false)
    }

    fun setupVideoRewardAttempts(attempts: Attempts) {
        attemptsForVideoReward.postValue(attempts.amountRenewByVideo)
    }
}
