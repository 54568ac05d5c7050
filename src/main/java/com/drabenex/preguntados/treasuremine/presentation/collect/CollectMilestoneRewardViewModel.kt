/*
 * Runs the reward-collect action off the main thread when the collect button is pressed, and
 * exposes two LiveData flags. One flag is true while the action runs. The other is set to true
 * once the action ends, whether it succeeded or failed. The work is subscribed on the io scheduler
 * and observed on the main thread, so the callbacks can set LiveData values directly. The
 * subscription is kept in a composite that is cleared with the ViewModel.
 */
package com.drabenex.preguntados.treasuremine.presentation.collect

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.drabenex.preguntados.treasuremine.core.action.CollectReward
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.kotlin.addTo
import io.reactivex.rxjava3.kotlin.subscribeBy
import io.reactivex.rxjava3.schedulers.Schedulers

internal class CollectMilestoneRewardViewModel(private val collectReward: CollectReward) : ViewModel() {

    private val subscriptions = CompositeDisposable()

    private val mutableCollectCompleted = MutableLiveData<Boolean>()
    private val mutableIsCollectInProgress = MutableLiveData<Boolean>()

    val collectCompleted: LiveData<Boolean> = mutableCollectCompleted
    val isCollectInProgress: LiveData<Boolean> = mutableIsCollectInProgress

    override fun onCleared() {
        // Disposes any collect still running, so its callbacks no longer write to LiveData after
        // the ViewModel is gone.
        subscriptions.clear()
    }

    private fun collect() {
        collectReward()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe {
                // doOnSubscribe runs on the thread that subscribes, which is the caller of
                // onCollectButtonPressed, not the io thread.
                mutableIsCollectInProgress.value = true
            }
            .doFinally {
                // Placed after observeOn, so on complete or error it runs on the main thread,
                // right after the subscribeBy callback.
                mutableIsCollectInProgress.value = false
            }
            .subscribeBy(
                // A failed collect is reported as completed as well
                onError = { mutableCollectCompleted.value = true },
                onComplete = { mutableCollectCompleted.value = true }
            )
            .addTo(subscriptions)
    }

    fun onCollectButtonPressed() {
        // Each press subscribes a fresh collect and adds it to the same composite.
        collect()
    }
}
