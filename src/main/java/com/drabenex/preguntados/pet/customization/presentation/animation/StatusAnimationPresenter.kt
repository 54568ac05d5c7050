/*
 * Streams equipped items to its view while that view is attached. viewAttached subscribes to
 * ObserveEquippedItems, off the main thread, and passes each emitted list to the view on the main
 * thread. viewDetached drops that subscription, so the two calls should be paired.
 */
package com.drabenex.preguntados.pet.customization.presentation.animation

import com.drabenex.preguntados.pet.customization.core.action.ObserveEquippedItems
import com.drabenex.preguntados.pet.customization.core.domain.EquippedItem
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.kotlin.addTo
import io.reactivex.rxjava3.kotlin.subscribeBy
import io.reactivex.rxjava3.schedulers.Schedulers
import java.lang.ref.WeakReference

class StatusAnimationPresenter(
    view: EquippedItemsContract.View,
    private val observeEquippedItems: ObserveEquippedItems
) : EquippedItemsContract.Presenter {

    /**
     * Held weakly so the presenter does not keep a gone view alive; once it is collected, pushes
     * do nothing.
     */
    private var viewWeakReference: WeakReference<EquippedItemsContract.View>
    private val compositeDisposable = CompositeDisposable()

    init {
        this.viewWeakReference = WeakReference(view)
    }

    private val view
        get() = viewWeakReference.get()

    override fun viewAttached() {
        // Each call adds one more subscription to the composite, so calling it twice without
        // detaching delivers every list twice.
        observeEquippedItems()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                onNext = { pushItemsToView(items = it) },
                onError = { ignoreError(it) },
            ).addTo(compositeDisposable)
    }

    override fun viewDetached() {
        // clear disposes the subscriptions but leaves the composite usable, so a later
        // viewAttached can subscribe again.
        compositeDisposable.clear()
    }

    /**
     * Errors are swallowed; the stream then ends and the view keeps its last list with no further
     * updates.
     */
    private fun ignoreError(throwable: Throwable) = Unit

    private fun pushItemsToView(items: List<EquippedItem>) {
        view?.updateItems(items)
    }

}
