/*
 * Bridges deeplinks between a Flutter module and the hosting Android activity over one method
 * channel. setupMethods wires three steps in order: a handler for Dart calls that navigate, mark a
 * deeplink processed or ask whether one is in process; an event-bus subscription that pushes
 * "deeplink_received" events to Dart on the main thread; and a lifecycle observer that disposes
 * that subscription when the activity is destroyed. A navigate call turns its argument map into a
 * Uri and either hands it to the activity or starts an external view intent.
 */
package com.drabenex.preguntados.flutter.channel.deeplink

import android.content.Intent
import android.net.Uri
import androidx.activity.ComponentActivity
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.drabenex.preguntados.deeplink.domain.flutter.FlutterDeeplinkProvider
import com.drabenex.preguntados.eventbus.core.EventBus
import com.drabenex.preguntados.eventbus.core.EventBusEvent
import io.flutter.embedding.engine.FlutterEngine
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.kotlin.addTo
import io.reactivex.rxjava3.kotlin.subscribeBy
import io.reactivex.rxjava3.schedulers.Schedulers

class FlutterDeepLinkChannel(private val eventBus: EventBus) {

    /**
     * Holds the event-bus subscription; once disposed in onDestroy, an RxJava CompositeDisposable
     * disposes anything added later at once, so forwarding set up here lasts for one activity
     * lifetime.
     */
    private val eventBusSubscription = CompositeDisposable()

    fun setupMethods(
        engine: FlutterEngine,
        activity: ComponentActivity
    ) {
        // Channel names must match on the Dart side, so CHANNEL_NAME is shared by the handler and
        // the outgoing runDeeplink calls.
        val methodChannel = MethodChannel(
            engine.dartExecutor,
            CHANNEL_NAME
        )

        setMethodHandler(methodChannel, activity)
        subscribeToEvents(methodChannel)
        observeLifecycle(activity)
    }

    private fun setMethodHandler(channel: MethodChannel, activity: ComponentActivity) {
        // The handler passes this instance because handleMethodCall lives in the companion and
        // needs the instance's private navigate.
        channel.setMethodCallHandler { call, result ->
            handleMethodCall(
                channel = this,
                activity = activity,
                call = call,
                result = result
            )
        }
    }

    private fun subscribeToEvents(channel: MethodChannel) {
        // Filtering keeps only deeplink events, and observeOn moves delivery to the main thread
        // because Flutter channel calls must be made on the platform thread.
        val events = eventBus.observe()
            .filter { it.type == DEEPLINK_EVENT_NAME }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
        // Subscribes with an onNext handler only; the subscription is released in onDestroy
        events.subscribeBy(onNext = { event: EventBusEvent -> channel.forwardDeeplinkEvent(event) })
            .addTo(eventBusSubscription)
    }

    private fun observeLifecycle(activity: ComponentActivity) {
        activity.lifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onDestroy(owner: LifecycleOwner) {
                super.onDestroy(owner)
                eventBusSubscription.dispose()
            }
        })
    }

    private companion object {
        const val CHANNEL_NAME = "com.drabenex.preguntados.flutter_module/deeplink"

        const val METHOD_NAVIGATE = "navigate"
        const val METHOD_SET_AS_PROCESSED = "set_deeplink_as_processed"
        const val METHOD_IS_IN_PROCESS = "is_in_process"

        const val DEEPLINK_EVENT_NAME = "deeplink_received"

        /**
         * Each branch replies exactly once; navigate replies success(null) even when the arguments
         * are not a map, in which case nothing is opened, and unknown method names get
         * notImplemented.
         */
        private fun handleMethodCall(
            channel: FlutterDeepLinkChannel,
            activity: ComponentActivity,
            call: MethodCall,
            result: MethodChannel.Result
        ) {
            when (call.method) {
                METHOD_NAVIGATE -> {
                    (call.arguments as? Map<String, String>)?.let { channel.navigate(it, activity) }
                    result.success(null)
                }
                METHOD_SET_AS_PROCESSED -> {
                    FlutterDeeplinkProvider.provideSetDeeplinkAsProcessed().invoke()
                    result.success(null)
                }
                // Replies to Dart with whatever value the provided in-process check returns.
                METHOD_IS_IN_PROCESS -> result.success(FlutterDeeplinkProvider.provideIsInProcess().invoke())
                else -> result.notImplemented()
            }
        }
    }

    private fun navigate(
        arguments: Map<String, String>,
        activity: ComponentActivity
    ) {
        with(arguments) {
            val deeplink = buildUri()
            when {
                canHandleInApp(activity) -> activity.deliverToActivity(deeplink)
                else -> activity.openExternally(deeplink)
            }
        }
    }

    /**
     * Scheme and deeplink form the base; every other entry becomes a query parameter through
     * buildQueryString.
     */
    private fun Map<String, String>.buildUri() =
        Uri.parse("${this["scheme"]}://${this["deeplink"]}${buildQueryString()}")

    // Own-scheme deeplinks go to the hosting activity when it can receive them
    private fun Map<String, String>.canHandleInApp(activity: ComponentActivity) =
        this["scheme"] == "preguntados" && activity is FlutterDeeplinkCallback

    private fun ComponentActivity.openExternally(deeplink: Uri) {
        // FLAG_ACTIVITY_NEW_TASK is required because the intent is started from the application
        // context rather than an activity context.
        Intent(Intent.ACTION_VIEW, deeplink)
            .apply { flags = Intent.FLAG_ACTIVITY_NEW_TASK }
            .also { applicationContext.startActivity(it) }
    }

    /**
     * canHandleInApp has already checked the interface, so the safe cast succeeds on this path.
     */
    private fun ComponentActivity.deliverToActivity(deeplink: Uri) =
        (this as? FlutterDeeplinkCallback)?.onNewDeeplinkReceived(deeplink)
}
