/*
 * Broadcasts video reward lifecycle events (completed, dismissed, failed, loaded) through one
 * shared stream that subscribers reach via observable(). The publish methods emit at once on the
 * calling thread. The notify methods post the same emission to the main looper's queue, so
 * subscribers receive it later, on the main thread.
 */
package com.drabenex.ads.videoreward

import android.os.Handler
import android.os.Looper
import com.drabenex.ads.tracker.VideoRewardEvent
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.subjects.PublishSubject
import io.reactivex.rxjava3.subjects.Subject

object VideoRewardEventNotifier {

    /**
     * toSerialized makes concurrent onNext calls from several threads arrive one at a time, and a
     * PublishSubject replays nothing, so subscribers only see events emitted after they subscribe.
     */
    private val publishSubject: Subject<VideoRewardEvent> = PublishSubject.create<VideoRewardEvent>().toSerialized()
    private val handler = Handler(Looper.getMainLooper())

    fun publishCompleted() {
        publishSubject.onNext(VideoRewardEvent.COMPLETED)
    }

    fun publishDismissed() {
        publishSubject.onNext(VideoRewardEvent.DISMISSED)
    }

    fun publishFailed() {
        publishSubject.onNext(VideoRewardEvent.FAILED)
    }

    fun publishLoaded() {
        publishSubject.onNext(VideoRewardEvent.LOADED)
    }

    fun notifyVideoCompleted() {
        handler.post { publishCompleted() }
    }

    fun notifyVideoDismissed() {
        handler.post { publishDismissed() }
    }

    fun notifyVideoFailed() {
        handler.post { publishFailed() }
    }

    fun notifyVideoLoaded() {
        handler.post { publishLoaded() }
    }

    fun observable(): Observable<VideoRewardEvent> = publishSubject
}
