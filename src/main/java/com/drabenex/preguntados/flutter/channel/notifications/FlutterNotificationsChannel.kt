/*
 * Forwards PUSH_NOTIFICATION events from the event bus to Flutter over a method channel.
 * setupMethods creates the channel and subscribes to the bus on an IO thread, delivering on the
 * main thread. It also ties the subscription to the activity so that it is disposed on destroy.
 * For each event, handleEvent first marks the deeplink as being in process when the payload's
 * "tapped" string parses as true, and then sends the payload to Dart.
 */
package com.drabenex.preguntados.flutter.channel.notifications

import androidx.activity.ComponentActivity
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.drabenex.preguntados.deeplink.domain.flutter.action.SetDeeplinkAsBeingInProcess
import com.drabenex.preguntados.eventbus.core.EventBus
import com.drabenex.preguntados.eventbus.core.EventBusEvent
import io.flutter.embedding.engine.FlutterEngine
import io.flutter.plugin.common.MethodChannel
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.kotlin.addTo
import io.reactivex.rxjava3.kotlin.subscribeBy
import io.reactivex.rxjava3.schedulers.Schedulers

@Suppress("Deprecation")
class FlutterNotificationsChannel(
    private val eventBus: EventBus,
    private val setDeeplinkAsBeingInProcess: SetDeeplinkAsBeingInProcess
) {

    /**
     * After it is disposed in onDestroy, a CompositeDisposable immediately disposes anything added
     * to it, so calling setupMethods again on this instance does not resubscribe.
     */
    private val eventBusSubscription = CompositeDisposable()

    private companion object {

        const val deeplinkEventName = "PUSH_NOTIFICATION"
        const val name = "com.drabenex.preguntados.flutter_module/notifications"

        fun handleEvent(
            flutterPushNotificationChannel: FlutterNotificationsChannel,
            channel: MethodChannel,
            event: EventBusEvent
        ) {
            // A tapped notification starts handling of its deeplink
            if (event.payload.getString("tapped").toBoolean()) {
                flutterPushNotificationChannel.setDeeplinkAsBeingInProcess()
            }
            // Sent for every matching event, whether tapped or not.
            sendNotification(channel, event)
        }
    }

    private fun MethodChannel.subscribeToEvents() {
        eventBus.observe()
            .filter { it.type == deeplinkEventName }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(onNext = { handleEvent(this@FlutterNotificationsChannel, this, it) })
            .addTo(eventBusSubscription)
    }

    fun setupMethods(engine: FlutterEngine, activity: ComponentActivity) {
        // No call handler is set; this channel only sends from native code to Dart.
        val channel =
            MethodChannel(engine.dartExecutor, name)
        channel.subscribeToEvents()
        activity.observeLifecycle()
    }

    private fun ComponentActivity.observeLifecycle() {
        lifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onDestroy(owner: LifecycleOwner) {
                super.onDestroy(owner)
                eventBusSubscription.dispose()
            }
        })
    }
}
