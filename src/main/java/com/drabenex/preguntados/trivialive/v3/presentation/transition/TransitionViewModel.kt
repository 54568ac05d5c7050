/*
 * Turns one finished round's result into a summary for the transition screens and streams the live
 * player count. The constructor posts the summary once and subscribes to findPlayersCount, posting
 * each amount it emits. Fragments read both values through the read-only LiveData properties, and
 * onCleared drops the subscription.
 */
package com.drabenex.preguntados.trivialive.v3.presentation.transition

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.drabenex.preguntados.trivialive.v3.core.action.FindPlayersCount
import com.drabenex.preguntados.trivialive.v3.core.action.FinishRound
import com.drabenex.preguntados.rxextensions.logOnError
import com.drabenex.preguntados.rxextensions.onDefaultSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy

class TransitionViewModel(finishRound: FinishRound.RoundResult, findPlayersCount: FindPlayersCount) : ViewModel() {

    val roundResultSummaryLiveData: LiveData<RoundResultSummary>
        get() = roundResultSummaryMutableLiveData
    val onlinePlayerLiveData: LiveData<Int>
        get() = onlinePlayerMutableLiveData

    private val roundResultSummaryMutableLiveData = MutableLiveData<RoundResultSummary>()
    private val onlinePlayerMutableLiveData = MutableLiveData<Int>()
    private val compositeDisposable = CompositeDisposable()

    init {
        // postValue is allowed off the main thread, and LiveData keeps the value, so observers
        // that attach later still receive it.
        RoundResultSummary(finishRound.roundNumber, finishRound.totalRounds, TransitionViewModelKt.getCorrectAnswerAmount(finishRound))
            .apply { roundResultSummaryMutableLiveData.postValue(this) }

        findPlayersCount()
            .onDefaultSchedulers()
            .logOnError()
            .subscribeBy(onNext = {
                onlinePlayerMutableLiveData.postValue(it.amount)
            }).addTo(compositeDisposable)
    }

    data class RoundResultSummary(
        val roundNumber: Long,
        val totalRounds: Long,
        val playersStillInPlay: Long
    )

    override fun onCleared() {
        /**
         * Clears the subscription so no more counts are posted after the view model is discarded.
         */
        compositeDisposable.clear()
    }
}
