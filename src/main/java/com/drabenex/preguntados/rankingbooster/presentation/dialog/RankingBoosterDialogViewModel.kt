/*
 * Loads the booster info once, when the view model is created, maps it to UIBoosterInfo and
 * exposes it as LiveData. The load runs on the IO scheduler and delivers on the main thread. A
 * failure sets the close flag instead.
 */
package com.drabenex.preguntados.rankingbooster.presentation.dialog

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.drabenex.preguntados.rankingbooster.domain.action.FindBoosterInfo
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.kotlin.addTo
import io.reactivex.rxjava3.kotlin.subscribeBy
import io.reactivex.rxjava3.schedulers.Schedulers

class RankingBoosterDialogViewModel(private val findBoosterInfo: FindBoosterInfo) : ViewModel() {

    /**
     * Starts false, so the close observer first receives a value that doesn't dismiss.
     */
    private val mutableClose = MutableLiveData(false)
    private val mutableBoosterInfo = MutableLiveData<UIBoosterInfo>()
    private val compositeDisposable = CompositeDisposable()

    val boosterInfo: LiveData<UIBoosterInfo>
        get() = mutableBoosterInfo
    val close: LiveData<Boolean>
        get() = mutableClose

    init {
        findBoosterInfo()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .map { UIBoosterInfo(it.multiplier, it.secondsRemaining) }
            .subscribeBy(onError = ::onError, onSuccess = mutableBoosterInfo::postValue)
            .addTo(compositeDisposable)
    }

    override fun onCleared() {
        // Disposing stops a pending load from posting into LiveData after the view model is
        // cleared.
        compositeDisposable.dispose()
    }

    // Errors while loading the booster info close the dialog.
    private fun onError(throwable: Throwable) {
        mutableClose.postValue(true)
    }

}
