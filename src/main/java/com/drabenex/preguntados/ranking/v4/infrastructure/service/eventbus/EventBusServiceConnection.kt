/*
 * Fans out events from the shared event bus to a fixed set of handlers. connect does the bus work
 * on an IO thread and delivers on the Android main thread, so handlers run there; disconnect
 * disposes that subscription.
 */
package com.drabenex.preguntados.ranking.v4.infrastructure.service.eventbus

import android.util.Log
import com.drabenex.preguntados.eventbus.EventBusModule
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.kotlin.subscribeBy
import io.reactivex.rxjava3.schedulers.Schedulers

class EventBusServiceConnection(private vararg val handlers: EventBusHandler) {

    private var eventBusObserve: Disposable? = null

    fun connect() {
        val observable = EventBusModule
            .getEventBus()
            .observe()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())

        // Each event goes to every handler in constructor order; an error is only logged, and it
        // ends the subscription.
        eventBusObserve = observable.subscribeBy({
            Log.e("RANKING_EVENT_BUS", "Error: ${it.localizedMessage}")
            it.printStackTrace()
        }, {
            Log.d("RANKING_EVENT_BUS", "Event bus disconnected")
        }) { handlers.forEach { handler -> handler.handle(it) } }
    }

    fun disconnect(){
        eventBusObserve?.dispose()
    }
}
