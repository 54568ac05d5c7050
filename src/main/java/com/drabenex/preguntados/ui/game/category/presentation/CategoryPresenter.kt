package com.drabenex.preguntados.ui.game.category.presentation

import com.drabenex.ads.core.space.domain.AdSpace
import com.drabenex.preguntados.rightanswer.minishop.core.actions.GetRightAnswerBalance
import com.drabenex.preguntados.ui.game.category.action.IsClassicWrapperErrorTestEnabled
import com.drabenex.preguntados.ui.game.category.action.IsTimeAnalyzingEnabled
import com.drabenex.preguntados.ui.game.category.action.RegisterFeatureLoaded
import com.drabenex.preguntados.utils.exception.ExceptionLogger
import ht.u_2
import jt.a_2
import jt.b_2
import java.lang.ref.WeakReference

class CategoryPresenter(
    view: CategoryContract.View,
    private val exceptionLogger: ExceptionLogger,
    private var getRightAnswerBalance: GetRightAnswerBalance,
    private val currencyObservable: u_2<CurrencyEvent>,
    private val adSpace: AdSpace?,
    private val isClassicWrapperErrorTestEnabled: IsClassicWrapperErrorTestEnabled,
    private val registerFeatureLoaded: RegisterFeatureLoaded,
    private val isTimeAnalyzingEnabled: IsTimeAnalyzingEnabled
) : CategoryContract.Presenter {

    /**
     * The view is held weakly so the presenter does not keep it alive; every view call goes
     * through get()?. and is skipped once the view is gone.
     */
    private val viewReference: WeakReference<CategoryContract.View> = WeakReference(view)
    private val subscriptions = a_2()

    override fun onViewCreated() {
        loadRightAnswerBalance()
        updateOpponentProfileAccess()
        cu.a_2.a(subscribeToCurrencyEvents(), subscriptions)
        subscribeToFeatureLoaded()
    }

    override fun onViewDestroyed() {
        subscriptions.d()
    }

    /**
     * adSpace is optional; show on start and dispose on stop are paired, and both are skipped when
     * it is null.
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
        subscriptions.b(
            getRightAnswerBalance.execute()
                .L(iu.a_2.c())
                .A(gt.b_2.e())
                .J(
                    { balance -> viewReference.get()?.showRightAnswerCounter(balance) },
                    { error -> onRightAnswerBalanceError(error) }
                )
        )
    }

    /**
     * On failure the counter is hidden instead of keeping a stale or empty value; the error is
     * logged first.
     */
    fun onRightAnswerBalanceError(error: Throwable) {
        exceptionLogger.log(error)
        viewReference.get()?.hideRightAnswerCounter()
    }

    fun subscribeToCurrencyEvents(): b_2 {
        val disposable = currencyObservable.subscribeOn(iu.a_2.c())
            .observeOn(gt.b_2.e())
            .subscribe({ balance -> onCurrencyEvent(balance) }, exceptionLogger::log)
        return cu.a_2.a(disposable, subscriptions)
    }

    fun onCurrencyEvent(event: CurrencyEvent) {
        // Only the exact, case-sensitive types "RIGHT_ANSWER" and "COINS" update the view; any
        // other type is ignored.
        if (event.type == "RIGHT_ANSWER") {
            viewReference.get()?.showRightAnswerCounter(event.amount)
        } else if (event.type == "COINS") {
            viewReference.get()?.showCoinBalance(event.amount)
        }
    }

    fun updateOpponentProfileAccess() {
        viewReference.get()?.run {
            // The flag is read on every call, and nothing happens when the view is no longer
            // referenced.
            if (isClassicWrapperErrorTestEnabled()) disableOpponentProfileAccess() else enableOpponentProfileAccess()
        }
    }
    
    // Registers the feature as loaded only when time analyzing is enabled
    fun subscribeToFeatureLoaded() {
        isTimeAnalyzingEnabled()
            .p { it }
            .r { registerFeatureLoaded() }
            .S(iu.a_2.c())
            .O()
    }
}
