/*
 * Relays events both ways between the app's event bus and a Flutter module over the event_bus
 * method channel. A Dart "publish" call becomes an EventBusEvent notified on the bus. Each bus
 * event that passes discardEvents is sent to Dart as "publishToFlutter" with its type and
 * stringified payload, delivered on the main thread. A lifecycle observer disposes the outgoing
 * subscription when the activity is destroyed, after which that CompositeDisposable cannot be
 * reused.
 */
package com.drabenex.preguntados.flutter.channel.eventbus

import android.util.Log
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.drabenex.preguntados.eventbus.core.EventBus
import com.drabenex.preguntados.eventbus.core.EventBusEvent
import com.drabenex.preguntados.eventbus.core.EventBusPayload
import io.flutter.embedding.engine.FlutterEngine
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.kotlin.addTo
import io.reactivex.rxjava3.kotlin.subscribeBy
import io.reactivex.rxjava3.schedulers.Schedulers

class FlutterEventBusChannel {

    private val compositeDisposable = CompositeDisposable()

    fun setupMethods(flutterEngine: FlutterEngine, eventBus: EventBus, activity: FragmentActivity) {
        val eventBusChannel =
            MethodChannel(flutterEngine.dartExecutor.binaryMessenger, CHANNEL)
        eventBusChannel.setMethodCallHandler { call, result ->
            handlePublish(eventBus, call, result)
        }

        // discardEvents leaves deeplink_received to the deeplink channel, which forwards that type
        // on its own.
        val events = eventBus.observe().discardEvents()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
        // Subscribes with an onNext handler only; the subscription is released in onDestroy
        events.subscribeBy(onNext = { event: EventBusEvent -> sendToFlutter(eventBusChannel, event) })
            .addTo(compositeDisposable)

        activity.lifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onDestroy(owner: LifecycleOwner) {
                super.onDestroy(owner)
                compositeDisposable.dispose()
            }
        })
    }


    private fun sendToFlutter(eventBusChannel: MethodChannel, event: EventBusEvent) {
        eventBusChannel.invokeMethod(
            "publishToFlutter",
            mapOf(
                "event_name" to event.type,
                "payload" to event.payload.allValues.mapValues { it.value.toString() },
            )
        )
    }

    companion object {
        private const val CHANNEL = "com.drabenex.preguntados.flutter_module/event_bus"
        /**
         * Expects a map with "eventName" and optionally "payload"; a missing or non-string
         * eventName publishes nothing, and a payload that is not a map publishes the event without
         * one. For example, {"eventName": "coins_updated"} notifies EventBusEvent(type =
         * "coins_updated").
         */
        private fun handlePublish(eventBus: EventBus, call: MethodCall, result: MethodChannel.Result) {
            Log.d("Flutterchannel - EventBus", call.method)

            val map: Map<*, *>? = call.arguments as? Map<*, *>

            val eventName = map?.get("eventName") as? String
            // The cast checks only that the value is a Map, not its key or value types.
            val payload: Map<String, Any>? = map?.get("payload") as? Map<String, Any>

            when (call.method) {
                "publish" -> if (eventName != null) {
                    if (payload != null) {
                        eventBus.notify(
                            EventBusEvent(
                                type = eventName,
                                payload = EventBusPayload(payload),
                            )
                        )
                    } else {
                        eventBus.notify(EventBusEvent(type = eventName))
                    }
                }
                else -> {}
            }
            // Replies success(null) for every call, including unknown methods and calls that
            // published nothing.
            result.success(null)
        }
    }
}
