/*
 * View model for a single question screen. It reports the question as presented once, during
 * construction, credits gems on request, and tracks when error popups are shown. Tracking runs on
 * the io scheduler and ignores both results and errors. The tracking calls are held in one
 * CompositeDisposable, which onCleared disposes to cancel any still pending.
 */
package com.drabenex.preguntados.classic.single.presentation

import androidx.lifecycle.ViewModel
import com.drabenex.preguntados.classic.single.domain.action.NotifyQuestionPresented
import com.drabenex.preguntados.classic.single.domain.service.PopupErrorTrackingService
import com.drabenex.preguntados.economy.core.domain.action.gems.IncreaseGems
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.kotlin.addTo
import io.reactivex.rxjava3.schedulers.Schedulers

class SingleQuestionViewModel(private val increaseGems: IncreaseGems,
                              private val popupErrorTrackingService: PopupErrorTrackingService,
                              notifyQuestionPresented: NotifyQuestionPresented) : ViewModel() {

    private val subscription = CompositeDisposable()

    init {
        notifyQuestionPresented()
    }

    fun increaseGems(amount: Int) {
        // Every gem increase made here is tagged with the same fixed referral.
        increaseGems.execute(amount, GEM_POINT_TRANSACTION_REFERRAL)
    }

    override fun onCleared() {
        super.onCleared()
        subscription.dispose()
    }

    fun onErrorPopupShownFrom(errorReferral: String) {
        popupErrorTrackingService.trackPopupShown(errorReferral)
            .subscribeOn(Schedulers.io())
            .subscribe({}, {})
            .addTo(subscription)
    }
}

private const val GEM_POINT_TRANSACTION_REFERRAL: String = "gem_points"
