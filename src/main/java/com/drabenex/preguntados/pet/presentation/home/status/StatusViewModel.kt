/*
 * Drives the pet status screen: it loads the pet's status through GetStatus, maps it onto the
 * SingleLiveEvent outputs, and reloads after feeding, starving or a food purchase. Each successful
 * load stores the status in actualStatus, posts the view state, starts a countdown when the status
 * has a timeToUpdate, and runs Starve when the pet is starting to starve. Feeding depends on the
 * food data last posted: enough stock runs Feed, while missing stock opens the purchase popup
 * under V2. Rx subscriptions live in compositeDisposable and the countdown in its own disposable,
 * and onCleared releases both.
 */
package com.drabenex.preguntados.pet.presentation.home.status

import androidx.lifecycle.ViewModel
import com.drabenex.preguntados.androidextensions.bindings.SingleLiveEvent
import com.drabenex.preguntados.pet.core.action.Feed
import com.drabenex.preguntados.pet.core.action.Starve
import com.drabenex.preguntados.eventbus.core.EventBus
import com.drabenex.preguntados.pet.PetModule
import com.drabenex.preguntados.pet.core.action.purchase.ObserveFoodPurchase
import com.drabenex.preguntados.pet.core.action.status.GetStatus
import com.drabenex.preguntados.pet.core.analytics.PetAnalytics
import com.drabenex.preguntados.pet.core.clock.Clock
import com.drabenex.preguntados.pet.core.domain.CurrencyType
import com.drabenex.preguntados.pet.core.domain.Food
import com.drabenex.preguntados.pet.core.domain.PetEvents
import com.drabenex.preguntados.pet.core.domain.Status
import com.drabenex.preguntados.pet.infrastructure.error.ErrorService
import com.drabenex.preguntados.pet.presentation.home.remainingSecondsBetween
import com.drabenex.preguntados.pet.presentation.status.StatusViewData
import com.drabenex.preguntados.rxextensions.logOnError
import com.drabenex.preguntados.rxextensions.onDefaultSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.kotlin.addTo
import io.reactivex.rxjava3.kotlin.subscribeBy
import com.drabenex.preguntados.time.Time
import com.drabenex.preguntados.time.period.Period
import java.util.concurrent.TimeUnit

class StatusViewModel(
    private val getStatus: GetStatus,
    private val feedAction: Feed,
    private val observeFoodPurchase: ObserveFoodPurchase,
    private val clock: Clock,
    private val events: PetEvents,
    private val starveAction: Starve,
    private val petAnalytics: PetAnalytics,
    private val errorService: ErrorService,
    private val foodReminderEnabled: Boolean,
    private val eventBus: EventBus
) : ViewModel() {

    /**
     * Outputs the view observes; this class only writes them through postValue or postIfChanged.
     */
    val status: SingleLiveEvent<ViewData> = SingleLiveEvent()
    val name: SingleLiveEvent<String> = SingleLiveEvent()
    val food: SingleLiveEvent<FoodViewData> = SingleLiveEvent()
    val enableFeed: SingleLiveEvent<Boolean> = SingleLiveEvent()
    val score: SingleLiveEvent<Int> = SingleLiveEvent()
    val timer: SingleLiveEvent<TimerViewData> = SingleLiveEvent()
    val timeUp: SingleLiveEvent<Boolean> = SingleLiveEvent()
    val backEnabled: SingleLiveEvent<Boolean> = SingleLiveEvent()
    val bounceEnabled: SingleLiveEvent<Boolean> = SingleLiveEvent()
    val feed: SingleLiveEvent<Boolean> = SingleLiveEvent()
    val showFeedHelp: SingleLiveEvent<Boolean> = SingleLiveEvent()
    val showStarve: SingleLiveEvent<Boolean> = SingleLiveEvent()
    val showFeedAnimation: SingleLiveEvent<Boolean> = SingleLiveEvent()
    val showPurchaseFood: SingleLiveEvent<PurchaseFoodMode> = SingleLiveEvent()
    val back: SingleLiveEvent<Boolean> = SingleLiveEvent()

    private val compositeDisposable = CompositeDisposable()
    /**
     * Held apart from compositeDisposable so that starting a new countdown can dispose the old one
     * without cancelling other work.
     */
    private var countdownDisposable: Disposable? = null
    /**
     * The last loaded status, null until the first getStatus succeeds; only feed analytics reads
     * it.
     */
    private var actualStatus: Status? = null

    /**
     * Loading starts at construction, and purchases are watched for the whole life of the
     * ViewModel.
     */
    init {
        updateStatus()
        observeFoodPurchases()
    }

    /**
     * A food purchase made elsewhere (the purchase popup, the mini shop) refreshes the status with
     * the stock animation.
     */
    private fun observeFoodPurchases() {
        observeFoodPurchase()
            .subscribeBy(onNext = { updateStatus(isFromPurchase = true) }, onError = { errorService.notify(it) })
            .addTo(compositeDisposable)
    }

    /**
     * Leaving the home with the food reminder on and less stock than one feed offers the food
     * purchase first (REMINDER); otherwise the screen closes.
     */
    fun onClose() {
        // isEnoughToFeed is null before any food data is posted, so "== false" treats unknown
        // stock as enough and closes. With feedAmount 3 and stock 2 it is false, and REMINDER is
        // shown.
        if (foodReminderEnabled && isEnoughToFeed() == false) {
            showPurchaseFood.postValue(PurchaseFoodMode.REMINDER)
        } else {
            back.postValue(true)
        }
    }

    fun trackPetClosePopUp() {
        petAnalytics.trackPetClosePopUp()
    }

    fun clickCookieInfoPopUp() {
        petAnalytics.trackClickInfoCookies()
    }

    fun clickInfoToolTip() {
        petAnalytics.trackClickInfo()
    }

    fun feed() {
        // Turns the bounce hint off and back on before the feed is tried, even if nothing else
        // happens.
        enableBack()
        performFeed()
    }

    fun updateStatus(justFed: Boolean = false, isFromPurchase: Boolean = false) {
        getStatus()
            .onDefaultSchedulers()
            .logOnError()
            .subscribeBy(
                onSuccess = {
                    actualStatus = it
                    notifyFeed(justFed)
                    updateViewState(it, isFromPurchase)
                    starveIfNeeded(it)
                },
                onError = {
                    errorService.notify(it)
                }
            )
            .addTo(compositeDisposable)
    }

    private fun updateTimer(data: StatusViewData, time: Time) {
        // The period from now to time is computed again on each tick, so the timer shrinks as the
        // clock moves.
        val period = Period(clock.now(), time)
        timer.postValue(TimerViewData(data, period))
    }

    /**
     * Under V2 this is true regardless of stock, so a hungry pet keeps the button enabled and
     * pressing it offers the purchase.
     */
    private fun canBeFed(status: Status) = status.food.isEnoughToFeed() || isV2Enabled()

    private fun handleFirstFeed(status: Status) {
        // The bounce hint appears only for the first feed, and only when stock suffices and the
        // pet is hungry.
        if (events.isFirstPetFeed() && status.food.isEnoughToFeed() && status.isHungry()) {
            enableBounce()
        }
    }

    // Emits 1, 2, 3, ... once per second until the remaining time runs out
    private fun countdown(nowTime: Time, timeToUpdate: Time): Observable<Long> {
        // If the remaining seconds come to 0, take completes at once and the countdown only fires
        // its completion.
        return Observable.interval(1L, TimeUnit.SECONDS)
            .map { it + 1L }
            .take(remainingSecondsBetween(nowTime, timeToUpdate))
    }

    private fun createFoodAnimation(newStock: Int): FoodAnimation {
        // from is the stock currently shown, or 0 before any food is posted; e.g. shown 4 and
        // newStock 10 gives FoodAnimation(4, 10).
        return FoodAnimation(food.value?.foodStock ?: 0, newStock)
    }

    private fun createFoodViewData(food: Food, isFromPurchase: Boolean) =
        if (isFromPurchase) {
            FoodViewData(food.feedAmount, food.stock, createFoodAnimation(food.stock))
        } else {
            FoodViewData(food.feedAmount, food.stock)
        }

    private fun createViewData(status: Status) =
        ViewData(status.name, status.timeToUpdate, StatusViewData.from(status.statusType), status.level?.current)

    private fun enableBack() {
        backEnabled.postIfChanged(true)
        bounceEnabled.postIfChanged(false)
    }

    private fun runFeedAction() {
        // Tracked before the feed runs so that the first-feed flag is still set, since
        // markFirstFeedDone clears it afterwards.
        actualStatus?.let { trackFeed(it) }
        feedAction()
            .onDefaultSchedulers()
            .doOnSubscribe {
                // The button is disabled while the feed runs; onError enables it again so the user
                // can retry.
                showFeeding()
            }
            .subscribeBy(
                onError = {
                    enableFeed.postValue(true)
                    errorService.notify(it)
                },
                onComplete = {
                    updateStatus(true)
                    markFirstFeedDone()
                }
            )
            .addTo(compositeDisposable)
    }

    private fun starvePet() {
        starveAction()
            .onDefaultSchedulers()
            .logOnError()
            .subscribeBy(
                onError = { errorService.notify(it) },
                onComplete = {
                    updateStatus()
                    showStarve()
                }
            )
            .addTo(compositeDisposable)
    }

    private fun starveIfNeeded(status: Status) {
        if (status.isStartingToStarve()) {
            starvePet()
        }
    }

    private fun performFeed() {
        when (isEnoughToFeed()) {
            true -> runFeedAction()
            false -> if (isV2Enabled) enableFeedWithPrice()
            // With no food data yet, nothing happens, although enableBack has already run.
            null -> Unit
        }
    }

    private fun enableFeedWithPrice() {
        // The purchase popup reads the price itself; the feed button is enabled again.
        showPurchaseFood.postValue(PurchaseFoodMode.DEFAULT)
        enableFeed.postValue(true)
    }

    /**
     * Nullable: null until food has been posted once; callers handle true, false and null
     * separately.
     */
    private fun isEnoughToFeed() = food.value?.isEnoughToFeed()

    private fun isInFuture(time: Time) = clock.now().isBefore(time)

    /**
     * With V2 (PetModule.isV2Enabled), feeding without stock offers the purchase and a starving
     * pet shows the starve popup.
     */
    private val isV2Enabled = PetModule.isV2Enabled

    private fun isV2Enabled() = isV2Enabled

    private fun enableBounce() {
        backEnabled.postIfChanged(false)
        bounceEnabled.postIfChanged(true)
    }

    private fun notifyFeed(isFromFeed: Boolean) {
        if (isFromFeed) {
            feed.postValue(true)
        }
    }

    private fun notifyTimeUp() {
        timeUp.postValue(true)
    }

    private fun updateViewState(status: Status, isFromPurchase: Boolean) {
        val viewData = createViewData(status)
        // Feed help shows when the pet needs food or is happy but stock is below feedAmount.
        if ((status.needsToBeFeed() || status.isHappy()) &&
            !status.food.isEnoughToFeed()
        ) {
            showFeedHelp.postValue(true)
        } else {
            showFeedHelp.postValue(false)
        }
        status.let {
            this.status.postIfChanged(viewData)
        }
        status.name?.let {
            this.name.postIfChanged(it)
        }
        food.postValue(createFoodViewData(status.food, isFromPurchase))
        // The button is enabled only for a hungry pet that canBeFed.
        enableFeed.postValue(status.isHungry() && canBeFed(status))
        score.postIfChanged(status.daysAdopted)
        handleFirstFeed(status)
        // A status with no timeToUpdate starts no countdown and leaves any running one alone.
        status.timeToUpdate?.let {
            startCountdown(viewData.status, it)
        }
    }

    private fun <T> SingleLiveEvent<T>.postIfChanged(data: T) {
        // Compares by equals, so data classes with equal fields are not posted again; value can
        // still be stale while a postValue is pending.
        if (this.value != data) postValue(data)
    }

    private fun markFirstFeedDone() {
        // The flag is cleared once, on the first successful feed.
        if (events.isFirstPetFeed()) {
            events.saveFirstPetFeed(false)
        }
    }

    private fun showFeeding() {
        enableFeed.postValue(false)
        showFeedAnimation.postValue(true)
    }

    private fun showStarve() {
        if (isV2Enabled) {
            showStarve.postValue(true)
        }
    }

    private fun startCountdown(status: StatusViewData, timeToUpdate: Time) {
        if (isInFuture(timeToUpdate)) {
            // Only one countdown ticks at a time. doOnSubscribe posts the timer at once, before
            // the first one-second tick.
            countdownDisposable?.dispose()
            countdown(clock.now(), timeToUpdate)
                .onDefaultSchedulers()
                .doOnSubscribe { updateTimer(status, timeToUpdate) }
                .doOnComplete { notifyTimeUp() }
                .subscribeBy { updateTimer(status, timeToUpdate) }
                .also { countdownDisposable = it }
        } else {
            // A timeToUpdate that is now or already past reports time up at once.
            notifyTimeUp()
        }
    }

    private fun trackFeed(status: Status) {
        food.value?.feedAmount?.let {
            petAnalytics.trackFeed(status, it, events.isFirstPetFeed())
        }
    }

    override fun onCleared() {
        super.onCleared()
        // clear disposes the subscriptions in progress; the countdown is disposed separately
        // because it is not in the composite.
        compositeDisposable.clear()
        countdownDisposable?.dispose()
    }

    data class FoodViewData(
        val feedAmount: Int,
        val foodStock: Int,
        val foodAnimation: FoodAnimation? = null
    ) {
        /**
         * Equal counts are enough: feedAmount 3 with stock 3 gives true, and with stock 2 gives
         * false.
         */
        fun isEnoughToFeed(): Boolean = foodStock >= feedAmount
    }

    /**
     * The stock count the animation runs from and to after a purchase.
     */
    data class FoodAnimation(val from: Int, val to: Int)

    /**
     * Equality of these fields decides whether postIfChanged posts the status again.
     */
    data class ViewData(val name: String?, val timeToUpdate: Time?, val status: StatusViewData, val level: Int?)

    /**
     * The status is kept with the period so the view can draw the timer for that status.
     */
    data class TimerViewData(val status: StatusViewData, val period: Period)

    /**
     * DEFAULT is used when feeding without stock; REMINDER is used when closing with too little
     * stock.
     */
    enum class PurchaseFoodMode {
        DEFAULT,
        REMINDER
    }
}
