/*
 * Presents the category screen's right-answer counter, coin balance, opponent-profile access and
 * ad space, and reacts to the view's lifecycle calls. onViewCreated loads the balance once, sets
 * profile access, starts listening to currency events and may register the feature as loaded.
 * Every Rx subscription goes into one CompositeDisposable that onViewDestroyed disposes. The view
 * is held weakly, so each view call is skipped once the view has been collected.
 */
package com.drabenex.preguntados.ui.game.category.presentation

import com.drabenex.ads.core.space.domain.AdSpace
import com.drabenex.preguntados.rightanswer.minishop.core.actions.GetRightAnswerBalance
import com.drabenex.preguntados.ui.game.category.action.IsClassicWrapperErrorTestEnabled
import com.drabenex.preguntados.ui.game.category.action.IsTimeAnalyzingEnabled
import com.drabenex.preguntados.ui.game.category.action.RegisterFeatureLoaded
import com.drabenex.preguntados.utils.exception.ExceptionLogger
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.kotlin.addTo
import io.reactivex.rxjava3.schedulers.Schedulers
import java.lang.ref.WeakReference

class CategoryPresenter(
    view: CategoryContract.View,
    private val exceptionLogger: ExceptionLogger,
    private var getRightAnswerBalance: GetRightAnswerBalance,
    private val currencyObservable: Observable<CurrencyEvent>,
    private val adSpace: AdSpace?,
    private val isClassicWrapperErrorTestEnabled: IsClassicWrapperErrorTestEnabled,
    private val registerFeatureLoaded: RegisterFeatureLoaded,
    private val isTimeAnalyzingEnabled: IsTimeAnalyzingEnabled
) : CategoryContract.Presenter {

    /**
     * Holding the view weakly keeps the presenter from keeping a destroyed view alive; every use
     * goes through get() with a safe call.
     */
    private val viewReference: WeakReference<CategoryContract.View> = WeakReference(view)
    /**
     * Once disposed in onViewDestroyed, any disposable added later is disposed at once by RxJava,
     * so late subscriptions do nothing.
     */
    private val subscriptions = CompositeDisposable()

    override fun onViewCreated() {
        loadRightAnswerBalance()
        updateOpponentProfileAccess()
        subscribeToCurrencyEvents().addTo(subscriptions)
        subscribeToFeatureLoaded()
    }

    override fun onViewDestroyed() {
        subscriptions.dispose()
    }

    /**
     * The ad is shown on each start and disposed on each stop, so its life follows the view's
     * visible period.
     */
    override fun onViewStarted() {
        adSpace?.show()
    }

    override fun onViewStopped() {
        adSpace?.dispose()
    }

    override fun onRightAnswerCounterClicked() {
        viewReference.get()?.showRightAnswerMinishop()
    }

    fun loadRightAnswerBalance() {
        // The balance source is read as a Single, so a source that completes without a value ends
        // in the error path.
        subscriptions.add(
            Single.fromPublisher(getRightAnswerBalance.execute().toFlowable())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    { balance -> viewReference.get()?.showRightAnswerCounter(balance) },
                    { error -> onRightAnswerBalanceError(error) }
                )
        )
    }

    /**
     * A failed load hides the counter rather than leaving a stale or empty one on screen.
     */
    fun onRightAnswerBalanceError(error: Throwable) {
        exceptionLogger.log(error)
        viewReference.get()?.hideRightAnswerCounter()
    }

    fun subscribeToCurrencyEvents(): Disposable {
        val disposable = currencyObservable.subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ balance -> onCurrencyEvent(balance) }, exceptionLogger::log)
        return disposable.addTo(subscriptions)
    }

    /**
     * Only "RIGHT_ANSWER" and "COINS" events change the view; events of any other type are
     * ignored.
     */
    fun onCurrencyEvent(event: CurrencyEvent) {
        if (event.type == "RIGHT_ANSWER") {
            viewReference.get()?.showRightAnswerCounter(event.amount)
        } else if (event.type == "COINS") {
            viewReference.get()?.showCoinBalance(event.amount)
        }
    }

    fun updateOpponentProfileAccess() {
        viewReference.get()?.run {
            // When the wrapper error test is enabled, opening the opponent's profile is disabled;
            // otherwise it is enabled.
            if (isClassicWrapperErrorTestEnabled()) disableOpponentProfileAccess() else enableOpponentProfileAccess()
        }
    }
    
    // Registers the feature as loaded only when time analyzing is enabled
    fun subscribeToFeatureLoaded() {
        // No observeOn is needed here because the chain never touches the view; a false result
        // stops at the filter, so registerFeatureLoaded is never invoked.
        isTimeAnalyzingEnabled()
            .filter { it }
            .flatMapCompletable { registerFeatureLoaded() }
            .subscribeOn(Schedulers.io())
            .subscribe({}, exceptionLogger::log)
            .addTo(subscriptions)
    }
}
