/*
 * Lets Dart send analytics over a method channel: "logEvent" calls become trackEvent calls with
 * their property maps, and "logUserProperty" calls become trackAttribute calls. The event names in
 * FLUTTER_EVENTS are passed to whiteListEvent at construction, before setupMethods can route any
 * Dart event. Both handled methods reply success after their handler returns, and any other method
 * gets notImplemented.
 */
package com.drabenex.preguntados.flutter.channel

import android.content.Context
import android.util.Log
import com.drabenex.preguntados.analytics.core.actions.WhiteListEvent
import com.drabenex.preguntados.analytics.core.domain.TrackCustomAttribute
import com.drabenex.preguntados.analytics.core.domain.TrackEvent
import io.flutter.embedding.engine.FlutterEngine
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel

class FlutterAnalyticsChannel(
    private val trackEvent: TrackEvent,
    private val trackAttribute: TrackCustomAttribute,
    whiteListEvent: WhiteListEvent
) {

    init {
        // The spread passes each array entry as a separate argument.
        whiteListEvent(*FLUTTER_EVENTS)
    }

    fun setupMethods(flutterEngine: FlutterEngine, applicationContext: Context) {
        MethodChannel(
            flutterEngine.dartExecutor.binaryMessenger,
            ANALYTICS_CHANNEL
        ).setMethodCallHandler { call: MethodCall, result: MethodChannel.Result ->
            onMethodCall(this@FlutterAnalyticsChannel, applicationContext, call, result)
        }
    }

    private fun logEvent(call: MethodCall, applicationContext: Context) {
        // Non-map arguments or a missing or non-string event name skip tracking; onMethodCall
        // still replies success.
        val map = call.arguments as? Map<String, Any?>
        val event = (map?.get("event") as? String)
        if (map != null && event != null) {
            // Each absent or mistyped property map falls back to empty, so one bad map does not
            // drop the event.
            val eventProperties = (map["eventProperties"] as? Map<String, String>) ?: emptyMap()
            val eventSetProperties =
                (map["eventSetProperties"] as? Map<String, List<String>>) ?: emptyMap()
            val eventListProperties =
                (map["eventListProperties"] as? Map<String, List<String>>) ?: emptyMap()

            trackEvent(
                event,
                eventProperties,
                eventSetProperties.mapValues { it.value.toSet() },
                eventListProperties
            )
        }
    }

    private fun logUserProperty(call: MethodCall, applicationContext: Context) {
        val map = call.arguments as? Map<String, Any?>
        if (map != null) {
            // Plain casts: a missing or non-string key or value throws before trackAttribute runs
            // and before onMethodCall sends its reply.
            val key = map["key"] as String
            val value = map["value"] as String
            trackAttribute(key, value)
        }
    }

    companion object {
        private const val ANALYTICS_CHANNEL = "com.drabenex.preguntados.flutter_module/analytics"

        private fun onMethodCall(
            channel: FlutterAnalyticsChannel,
            applicationContext: Context,
            call: MethodCall,
            result: MethodChannel.Result
        ) {
            Log.d("Flutter Analytics channel:", call.method)

            when {
                call.method == "logEvent" -> {
                    channel.logEvent(call, applicationContext)
                    result.success(null)
                }
                call.method == "logUserProperty" -> {
                    channel.logUserProperty(call, applicationContext)
                    result.success(null)
                }
                else -> result.notImplemented()
            }
        }

        /**
         * Eight Dart event names, whitelisted once in init.
         */
        private val FLUTTER_EVENTS = arrayOf(
            "notifications_banner_show",
            "notifications_banner_click",
            "notifications_banner_dismiss",
            "notifications_error",
            "dsh_onboarding_screen_show",
            "dsh_onboarding_screen_exit",
            "tec_flutter_deeplink_received",
            "cla_create_game"
        )
    }
}
