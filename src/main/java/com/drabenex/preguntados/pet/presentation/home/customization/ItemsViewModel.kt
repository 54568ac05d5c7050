/*
 * Backs the pet customization home screen. On creation it refreshes items in the background and
 * signals itemsLoaded, reads the first-shop-access flag, starts watching mega pack purchases and
 * flags the static pack. The limited offer and the static pack each depend on a toggle and a
 * cooldown measured from a timestamp that MegaPackEvents stores. Showing either one writes the
 * clock's current time, which starts its next cooldown. Results go out through SingleLiveEvent
 * with postValue, so background threads can publish, and every subscription is held in one
 * CompositeDisposable that onCleared disposes.
 */
package com.drabenex.preguntados.pet.presentation.home.customization

import androidx.lifecycle.ViewModel
import com.drabenex.preguntados.androidextensions.bindings.SingleLiveEvent
import com.drabenex.preguntados.pet.core.clock.Clock
import com.drabenex.preguntados.pet.core.domain.PetEvents
import com.drabenex.preguntados.pet.customization.core.action.GetEquippedItems
import com.drabenex.preguntados.pet.customization.core.action.ObserveMegaPackChanges
import com.drabenex.preguntados.pet.customization.core.action.UpdateItems
import com.drabenex.preguntados.pet.customization.core.analytics.PetCustomizationTracker
import com.drabenex.preguntados.pet.customization.core.domain.EquippedItem
import com.drabenex.preguntados.pet.customization.core.repository.MegaPackEvents
import com.drabenex.preguntados.pet.infrastructure.service.TogglesService
import com.drabenex.preguntados.time.hoursBetween
import com.drabenex.preguntados.time.minutesBetween
import io.reactivex.rxjava3.kotlin.addTo
import io.reactivex.rxjava3.kotlin.subscribeBy
import io.reactivex.rxjava3.schedulers.Schedulers
import io.reactivex.rxjava3.disposables.CompositeDisposable

/**
 * updateItems is only used in init, so it is not kept as a property.
 */
class ItemsViewModel(
    updateItems: UpdateItems,
    private val getEquippedItems: GetEquippedItems,
    private val analytics: PetCustomizationTracker,
    private val observeMegaPackChanges: ObserveMegaPackChanges,
    private val events: PetEvents,
    private val megaPackEvents: MegaPackEvents,
    private val togglesService: TogglesService,
    private val localClock: Clock
) : ViewModel() {

    companion object {
        /**
         * The pack whose purchase state drives the pill visibility and the limited offer checks.
         */
        const val CURRENT_MEGA_PACK_NAME = "megapack.xmas2020"
        const val STATIC_MEGA_PACK_NAME = "megapack.static"
    }

    /**
     * Cooldown for the limited offer: a minutesBetween of 119 still counts as recent, while 120
     * lets checkLimitedOffer show it again.
     */
    private val minutesToShowOfferAgain = 120
    /**
     * Cooldown for the static pack, read from the timestamp stored under STATIC_MEGA_PACK_NAME: 11
     * hours is still recent, 12 is not.
     */
    private val hoursToShowStaticPackAgain = 12
    private val compositeDisposable = CompositeDisposable()

    val equippedItemsForGoneStatus = SingleLiveEvent<ItemsViewData>()
    val firstShopAccess = SingleLiveEvent<Boolean>()
    val itemsLoaded = SingleLiveEvent<Boolean>()
    val megaPackPillVisible = SingleLiveEvent<Boolean>()
    val showNativeMegaPack = SingleLiveEvent<Boolean>()
    val showStaticMegaPack = SingleLiveEvent<Boolean>()

    /**
     * Only the updateItems work is asynchronous on the io scheduler; the three calls after it run
     * in the constructor and post their values at once.
     */
    init {
        updateItems()
            .subscribeOn(Schedulers.io())
            .subscribeBy(
                onComplete = { itemsLoaded.postValue(true) },
                onError = { }
            )
            .addTo(compositeDisposable)

        loadFirstShopAccess()
        observeMegaPackPillVisibility()
        loadStaticPackVisibility()
    }

    private fun isProChannel(): Boolean {
        return "googlePlayPro".contains("pro", true)
    }

    /**
     * All three conditions must hold. showMegaPack only tracks the offer and records the time; it
     * posts no event.
     */
    fun checkLimitedOffer(){
        if (togglesService.isMegaPackEnabled() && !isMegaPackShownRecently() && !isMegaPackPurchased()) {
            showMegaPack()
        }
    }

    fun checkStaticPack() {
        if (togglesService.isStaticMegaPackEnabled() && !isStaticPackShownRecently()) {
            showStaticMegaPack()
        }
    }

    /**
     * A null timestamp means the pack was never shown, which counts as not recent, so the first
     * check passes.
     */
    fun isStaticPackShownRecently(): Boolean {
        val lastShown = megaPackEvents.lastStaticPackShown(STATIC_MEGA_PACK_NAME)
        return lastShown != null && hoursBetween(lastShown, localClock.now()) < hoursToShowStaticPackAgain
    }


    fun isMegaPackShownRecently(): Boolean {
        val lastShown = megaPackEvents.lastMegaPackShown()
        return lastShown != null && minutesBetween(lastShown, localClock.now()) < minutesToShowOfferAgain
    }

    fun isMegaPackPurchased(): Boolean {
        return megaPackEvents.isPurchased(CURRENT_MEGA_PACK_NAME)
    }

    fun isNativeMiniShopEnabled(): Boolean {
        return togglesService.isMegaPackNativeMiniShopEnabled()
    }

    /**
     * Saves false as the first-shop-access flag and tracks the click.
     */
    fun onButtonClicked() {
        events.saveFirstShopAccess(false)
        analytics.trackCustomizationClick()
    }

    /**
     * Disposing stops the io subscriptions, so their callbacks cannot post after the ViewModel is
     * cleared.
     */
    override fun onCleared() {
        super.onCleared()
        compositeDisposable.dispose()
    }

    fun loadFirstShopAccess() {
        firstShopAccess.postValue(events.isFirstShopAccess())
    }

    /**
     * The current purchase state is posted first so observers get a value before any change
     * arrives. The filter drops changes for other pack names. Nothing runs if the toggle is off at
     * construction.
     */
    fun observeMegaPackPillVisibility() {
        if (togglesService.isMegaPackEnabled()) {
            megaPackPillVisible.postValue(!isMegaPackPurchased())
            observeMegaPackChanges()
                .subscribeOn(Schedulers.io())
                .filter { it.packName == CURRENT_MEGA_PACK_NAME }
                .subscribeBy(
                    onNext = { megaPackPillVisible.postValue(!it.isPurchased) },
                    onError = { }
                )
                .addTo(compositeDisposable)
        }
    }

    /**
     * level is passed through unchanged, possibly null, and paired with the equipped items when
     * the load succeeds.
     */
    fun refreshEquippedItemsForGoneStatus(level: Int?) {
        getEquippedItems()
            .subscribeOn(Schedulers.io())
            .subscribeBy(
                onSuccess = { equippedItemsForGoneStatus.postValue(ItemsViewData(level, it)) },
                onError = { }
            )
            .addTo(compositeDisposable)
    }

    fun showMegaPack() {
        analytics.trackShowLimitedOffer(isProChannel())
        megaPackEvents.updateMegaPackShown(localClock.now())
    }

    /**
     * Either posts showNativeMegaPack or tracks analytics, not both. The timestamp is recorded in
     * both branches, so the 12-hour cooldown starts either way.
     */
    fun showStaticMegaPack() {
        if (isNativeMiniShopEnabled()) {
            emitNativeMegaPackShown()
        } else {
            trackStaticPackShown()
        }
        megaPackEvents.updateStaticPackShown(localClock.now(), STATIC_MEGA_PACK_NAME)
    }

    /**
     * Only ever posts true; with the toggle off nothing is posted.
     */
    fun loadStaticPackVisibility() {
        if (togglesService.isStaticMegaPackEnabled()) {
            showStaticMegaPack.postValue(true)
        }
    }

    fun trackStaticPackShown() {
        analytics.trackShowStaticPack(isProChannel())
    }

    fun emitNativeMegaPackShown() {
        showNativeMegaPack.postValue(true)
    }

    data class ItemsViewData(
        val level: Int?,
        val equippedItems: List<EquippedItem>
    )
}
