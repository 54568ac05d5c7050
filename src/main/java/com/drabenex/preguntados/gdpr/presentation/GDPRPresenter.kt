/*
 * Shows the GDPR popup when the injected check reports true. The check runs on the IO scheduler,
 * and the view is called on the main thread. onViewReady starts a check and tracks its
 * subscription so that onViewDestroyed can cancel it.
 */
package com.drabenex.preguntados.gdpr.presentation

import com.drabenex.preguntados.gdpr.core.action.IsGDPREnabled
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.functions.Predicate
import io.reactivex.rxjava3.schedulers.Schedulers

class GDPRPresenter(private val view: GDPRView, private val isGDPREnabled: IsGDPREnabled) {

    /**
     * Lets only true results through, so a false check shows nothing.
     */
    object TrueFilter : Predicate<Boolean> {
        override fun test(t: Boolean): Boolean = t
    }

    private val subscriptions = CompositeDisposable()

    /**
     * The callback given to subscribe ignores its Boolean and always calls showGDPRPopup.
     */
    fun subscribeToGdprCheck(): Disposable =
        isGDPREnabled()
            .filter(TrueFilter)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(Consumer<Boolean> { view.showGDPRPopup() })

    /**
     * Each call starts and tracks another check.
     */
    fun onViewReady() {
        subscriptions.add(subscribeToGdprCheck())
    }

    fun onViewDestroyed() {
        subscriptions.clear()
    }

}
