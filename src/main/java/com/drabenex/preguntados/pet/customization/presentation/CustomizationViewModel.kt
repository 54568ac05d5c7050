/*
 * Drives the pet customization screen: on creation it loads the skin and hat items and the card
 * price, and it also equips items and buys cards, publishing the results through LiveData fields
 * that the view observes. Item loads run on the io scheduler and deliver on the main thread. There
 * each result is posted to its category's list and pushed into a subject that merges it into the
 * shared item set, and that set decides whether the purchase button shows. Every subscription goes
 * into one composite that is disposed when the ViewModel is cleared, and errors go to the error
 * notifier.
 */
package com.drabenex.preguntados.pet.customization.presentation

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.drabenex.preguntados.androidextensions.bindings.SingleLiveEvent
import com.drabenex.preguntados.pet.customization.core.action.CanPurchaseCard
import com.drabenex.preguntados.pet.customization.core.action.EquipItem
import com.drabenex.preguntados.pet.customization.core.action.GetItems
import com.drabenex.preguntados.pet.customization.core.action.ItemResponse
import com.drabenex.preguntados.pet.customization.core.action.PurchaseCard
import com.drabenex.preguntados.pet.customization.core.analytics.PetCustomizationTracker
import com.drabenex.preguntados.pet.customization.core.domain.Category
import com.drabenex.preguntados.pet.customization.core.domain.Item
import com.drabenex.preguntados.pet.customization.core.settings.GetCardPrice
import com.drabenex.preguntados.pet.infrastructure.sound.SoundPlayer
import com.drabenex.preguntados.pet.presentation.CustomizationErrorNotifier
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.kotlin.addTo
import io.reactivex.rxjava3.kotlin.subscribeBy
import io.reactivex.rxjava3.schedulers.Schedulers
import io.reactivex.rxjava3.subjects.PublishSubject

internal class CustomizationViewModel(
    private val purchaseCardAction: PurchaseCard,
    private val getItems: GetItems,
    private val getCardPrice: GetCardPrice,
    private val canPurchaseCard: CanPurchaseCard,
    private val equipItem: EquipItem,
    private val customizationErrorNotifier: CustomizationErrorNotifier,
    private val analytics: PetCustomizationTracker
) : ViewModel() {

    /**
     * Holds every subscription made here so that onCleared can dispose of them together, and no
     * callback then reaches a cleared ViewModel.
     */
    private val composite = CompositeDisposable()

    val itemPurchased = SingleLiveEvent<PurchasedItemViewData>()
    val cardPrice = SingleLiveEvent<Int>()
    val showMiniShop = SingleLiveEvent<Boolean>()
    val enablePurchaseButton = SingleLiveEvent<Boolean>()

    val skins = MutableLiveData<List<ItemResponse>>()
    val hats = MutableLiveData<List<ItemResponse>>()
    val purchaseButtonVisible = MutableLiveData<Boolean>()

    /**
     * Carries each loaded list to itemSetFlow; it is emitted from loadItems on the main thread, so
     * itemSet is only mutated there.
     */
    private val newItemResponsesReceived: PublishSubject<List<ItemResponse>> = PublishSubject.create()
    /**
     * Items of every category seen so far; a merge replaces the entries it receives but never
     * drops ones it lacks.
     */
    private val itemSet = mutableSetOf<Item>()

    init {
        // Must subscribe before the loads below, because the subject does not replay and a result
        // emitted first would never reach itemSet.
        observeItemSet()
        loadItems(Category.SKIN)
        loadItems(Category.HAT)
        loadCardPrice()
    }

    fun loadCardPrice() {
        // Runs synchronously on the caller's thread; runCatching turns a thrown exception into a
        // failure that is passed to the error notifier.
        runCatching { getCardPrice.invoke() }
            .onSuccess { cardPrice.postValue(it.amount) }
            .onFailure(this::onError)
    }

    fun postItems(category: Category, it: List<ItemResponse>) {
        when (category) {
            Category.HAT -> hats.postValue(it)
            Category.SKIN -> skins.postValue(it)
        }
    }

    fun openMiniShop() {
        showMiniShop.postValue(true)
        analytics.trackShowMinishopBuyCard()
    }

    fun loadItems(category: Category) {
        // On success the list is posted for display first and then merged into itemSet, which
        // recomputes the purchase button visibility.
        getItems.invoke(category)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(onError = this::onError, onSuccess = { itemResponses ->
                postItems(category, itemResponses)
                newItemResponsesReceived.onNext(itemResponses)
            })
            .addTo(composite)
    }

    fun observeItemSet() {
        itemSetFlow()
            .subscribeBy(onNext = {
                purchaseButtonVisible.postValue(hasAvailableItems())
            })
            .addTo(composite)
    }

    private fun onError(it: Throwable) {
        customizationErrorNotifier.notify(it)
    }

    // True when at least one known item is not available yet.
    fun hasAvailableItems(): Boolean {
        return itemSet.any { !it.isAvailable() }
    }

    override fun onCleared() {
        super.onCleared()
        composite.dispose()
    }

    fun onCreditsViewClicked() {
        analytics.trackShowMinishopCustomization()
    }

    fun onItemClicked(itemName: String, category: Category) {
        equipAndRun(itemName, category) {
            analytics.trackEquipItemFromCustomizationView(itemName, category)
        }
    }

    fun onPopUpEquipClicked(itemName: String, category: Category) {
        equipAndRun(itemName, category) {
            analytics.trackEquipItemFromBuyCardPopUp(itemName, category)
        }
    }

    fun equipAndRun(itemName: String, category: Category, function: () -> Unit) {
        // doOnComplete sits upstream of subscribeOn, so the analytics callback runs on the io
        // thread and only when equipping completes; on error neither it nor the reload runs.
        equipItem.invoke(itemName, category)
            .doOnComplete(function)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(onError = this::onError, onComplete = { loadItems(category) })
            .addTo(composite)
    }

    fun purchaseCard() {
        SoundPlayer.playButtonClicked()
        // The click sound plays in every case; when the check fails, the mini shop opens instead
        // of a purchase attempt.
        if (canPurchaseCard.invoke()) executePurchase()
        else openMiniShop()
    }

    fun showPurchasedItem(data: PurchasedItemViewData) {
        itemPurchased.postValue(data)
        // Reloads the purchased item's category so that its list and itemSet are rebuilt from a
        // fresh load.
        loadItems(data.category)
    }

    // Merges every received item into the known item set, replacing older copies.
    fun itemSetFlow(): Observable<Set<Item>> {
        return newItemResponsesReceived
            .map { items -> items.map { it.item } }
            .map {
                itemSet.removeAll(it)
                itemSet.addAll(it)
                return@map itemSet
            }
    }

    fun executePurchase() {
        // The price is read again inside the chain at purchase time, so a getCardPrice failure
        // reaches onError the same way a purchase failure does.
        Single.fromCallable(getCardPrice::invoke)
            .flatMap { price -> purchaseCardAction.invoke(price) }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe { enablePurchaseButton.postValue(false) }
            .doFinally { enablePurchaseButton.postValue(true) }
            .map { PurchasedItemViewData.from(it) }
            .subscribeBy(onError = this::onError, onSuccess = this::showPurchasedItem)
            .addTo(composite)
    }
}
