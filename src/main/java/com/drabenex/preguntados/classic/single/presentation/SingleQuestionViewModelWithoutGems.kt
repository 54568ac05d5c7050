/*
 * View model for a single question screen that never credits gems. It reports the question as
 * presented once, when built, and tracks error popup displays on the io scheduler, ignoring
 * results and errors. Pending tracking work is cancelled when onCleared disposes the shared
 * CompositeDisposable.
 */
package com.drabenex.preguntados.classic.single.presentation

import androidx.lifecycle.ViewModel
import com.drabenex.preguntados.classic.single.domain.action.NotifyQuestionPresented
import com.drabenex.preguntados.classic.single.domain.service.PopupErrorTrackingService
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.kotlin.addTo
import io.reactivex.rxjava3.schedulers.Schedulers

class SingleQuestionViewModelWithoutGems(
    private val popupErrorTrackingService: PopupErrorTrackingService,
    notifyQuestionPresented: NotifyQuestionPresented
) : ViewModel() {

    private val subscription = CompositeDisposable()

    init {
        // This runs during construction, so each new instance triggers the notification exactly
        // once.
        notifyQuestionPresented()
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
