/*
 * Links the update progress stream to a view. It subscribes in its constructor, runs the source on
 * the io scheduler and delivers progress and completion on the main thread. Taps are forwarded to
 * CompleteUpdate. onDetached must be called to drop the view and dispose the subscription.
 */
package com.drabenex.preguntados.inappupdates.presentation

import com.drabenex.preguntados.inappupdates.core.domain.CompleteUpdate
import com.drabenex.preguntados.inappupdates.core.domain.ListenToUpdateProgress
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers

class InAppUpdatesPresenter(
    private var inAppUpdatesView: InAppUpdatesView?,
    listenToUpdateProgress: ListenToUpdateProgress,
    private val completeUpdate: CompleteUpdate
) {
    private val subscription: Disposable
    init {
        // Assigned once at construction, so listening begins as soon as the presenter exists.
        subscription = listenToUpdateProgress()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(onComplete = ::onDownloadCompleted, onNext = ::onProgressUpdated)
    }

    private fun onProgressUpdated(progress: Float) {
        // The safe call makes this a no-op once onDetached has cleared the view.
        inAppUpdatesView?.showProgress(progress)
    }

    private fun onDownloadCompleted() {
        inAppUpdatesView?.showCompleteDownload()
    }

    fun onDetached() {
        // Clearing the view makes any later callback do nothing.
        inAppUpdatesView = null
        subscription.dispose()
    }

    fun onUpdateApproved() {
        completeUpdate()
    }
}
