/*
 * Lets Flutter schedule and cancel local notifications. setupMethods does nothing unless
 * LocalNotificationsModule.isEnabled is true. When it is, it gives the module a client, starts a
 * coroutine in the activity's lifecycle scope that cancels all local notifications on each LOG_OUT
 * event, and registers the method handler. Each call is parsed from its argument map through
 * getRequiredParam. Any exception becomes a Dart error whose code separates invalid arguments
 * (5002) from other failures (5001).
 */
package com.drabenex.preguntados.flutter.channel.notifications

import android.content.Context
import androidx.activity.ComponentActivity
import androidx.lifecycle.lifecycleScope
import com.drabenex.preguntados.eventbus.EventBusModule
import com.drabenex.preguntados.notifications.LocalNotificationsModule
import com.drabenex.preguntados.notifications.local.entities.Channel
import com.drabenex.preguntados.notifications.local.entities.Notification
import io.flutter.embedding.engine.FlutterEngine
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.launch

class FlutterLocalNotificationsChannel {

    private companion object {

        const val name = "com.drabenex.preguntados.flutter_module/notifications/local"

        fun handleMethodCall(
            channel: FlutterLocalNotificationsChannel,
            context: Context,
            call: MethodCall,
            result: MethodChannel.Result
        ) {
            // A method name other than schedule or cancel falls through, and its result is never
            // answered.
            when (call.method) {
                "schedule" -> channel.scheduleNotification(context, call, result)
                "cancel" -> channel.cancelNotification(context, call, result)
            }
        }
    }

    private fun cancelNotification(
        context: Context,
        call: MethodCall,
        result: MethodChannel.Result
    ) {
        // runCatching covers both the argument parsing and the module call; for example, a missing
        // "id" throws IllegalArgumentException and Dart receives code 5002.
        runCatching {
            call.getArgumentsMap().getRequiredParam<String>("id")
                .also { id -> LocalNotificationsModule.cancelLocalNotification(context, id) }
        }.onSuccess {
            result.success(null)
        }.onFailure {
            result.sendError(it)
        }
    }

    private fun scheduleNotification(
        context: Context,
        call: MethodCall,
        result: MethodChannel.Result
    ) {
        runCatching {
            call.getArgumentsMap()
                .parseNotification()
                .also { notification -> LocalNotificationsModule.scheduleLocalNotification(context, notification) }
        }.onSuccess {
            result.success(null)
        }.onFailure {
            result.sendError(it)
        }
    }

    private fun MethodChannel.Result.sendError(error: Throwable) {
        // If the throwable has no message, "unknown error" is sent instead, and no details object
        // goes with it.
        error(error.getErrorCode(), error.message ?: "unknown error", null)
    }

    // 5002 for invalid arguments, 5001 for any other failure
    private fun Throwable.getErrorCode() = let {
        when (this) {
            is IllegalArgumentException -> 5002.toString()
            else -> 5001.toString()
        }
    }

    /**
     * deep_link is the only optional field and becomes null when it is absent or not a String;
     * remaining_time_in_millis accepts any Number, so an Int 5000 or a Long 5000 from Dart both
     * become 5000L.
     */
    private fun Map<*, *>.parseNotification() = let {
        Notification(
            id = getRequiredParam("id"),
            channel = getRequiredParam<Map<*, *>>("channel").parseChannel(),
            title = getRequiredParam("title"),
            body = getRequiredParam("body"),
            remainingTimeInMillis = (getRequiredParam<Number>("remaining_time_in_millis")).toLong(),
            deeplLink = this["deep_link"] as? String
        )
    }

    private fun Map<*, *>.parseChannel() = let {
        Channel(
            id = getRequiredParam("id"),
            name = getRequiredParam("name")
        )
    }

    @Suppress("UNCHECKED_CAST")
    private fun <T> Map<*, *>.getRequiredParam(name: String): T = let {
        this[name]?.let {
            it as T
        } ?: throw IllegalArgumentException("FlutterNotifications: invalid parameter with name $name")
    }

    private fun MethodCall.getArgumentsMap(): Map<*, *> = let {
        // If arguments is null or not a map, IllegalArgumentException is thrown and reported as
        // 5002.
        arguments as? Map<*, *>
            ?: throw IllegalArgumentException("FlutterNotifications: arguments was not a map")
    }

    private fun cancelNotificationsOnLogOut(
        coroutineScope: CoroutineScope,
        context: Context
    ) {
        // The collection runs until the activity's lifecycleScope is cancelled when the activity
        // is destroyed.
        coroutineScope.launch {
            EventBusModule.coroutineEventBus
                .observe()
                .filter { it.type == "LOG_OUT" }
                .collectLatest {
                    LocalNotificationsModule.cancelAllLocalNotification(context)
                }
        }
    }

    fun setupMethods(engine: FlutterEngine, activity: ComponentActivity) {
        if (LocalNotificationsModule.isEnabled) {
            // The handler and the log-out collector capture the application context, not the
            // activity itself.
            val context = activity.applicationContext
            LocalNotificationsModule.init(FlutterLocalNotificationClient())
            cancelNotificationsOnLogOut(activity.lifecycleScope, context)
            MethodChannel(engine.dartExecutor, name)
                .setMethodCallHandler { call, result ->
                    handleMethodCall(this, context, call, result)
                }
        }
    }
}
