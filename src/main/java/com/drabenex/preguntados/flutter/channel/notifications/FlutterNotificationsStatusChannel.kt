/*
 * Exposes a Flutter channel that reports whether the app's notifications are enabled and opens the
 * system notification settings screen. setupMethods registers a handler on the engine's dart
 * executor. The handler routes each call by method name to one of two private helpers, and each
 * helper replies once, either with a value or with an error code. The context and the
 * HasNotificationsEnabled action are read only inside those helpers.
 */
package com.drabenex.preguntados.flutter.channel.notifications

import android.content.Context
import android.content.Intent
import android.provider.Settings
import com.drabenex.preguntados.notifications.permission.domain.actions.HasNotificationsEnabled
import io.flutter.embedding.engine.FlutterEngine
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel

class FlutterNotificationsStatusChannel(
    val context: Context,
    val hasNotificationsEnabled: HasNotificationsEnabled,
) {

    private companion object {
        const val name =
            "com.drabenex.preguntados.flutter_module.remote_notifications.status_service"

        private fun handleMethodCall(
            channel: FlutterNotificationsStatusChannel,
            call: MethodCall,
            result: MethodChannel.Result,
        ) {
            when (call.method) {
                "areRemoteNotificationsEnabled" -> channel.replyNotificationsEnabled(result)
                "openAppSettings" -> channel.openAppSettings(result)
            }
        }
    }

    private fun replyNotificationsEnabled(
        result: MethodChannel.Result
    ) {
        try {
            // The action's return value is sent as the reply unchanged. Any exception it throws
            // becomes a notification_status_error reply carrying the exception message.
            result.success(hasNotificationsEnabled())
        } catch (exception: Exception) {
            result.error("notification_status_error", exception.message, null)
        }
    }

    private fun openAppSettings(
        result: MethodChannel.Result
    ) {
        try {
            val intent = Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS)
                .putExtra(Settings.EXTRA_APP_PACKAGE, context.packageName)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)

            context.startActivity(intent)
            result.success(null)
        } catch (exception: Exception) {
            result.error("open_app_settings_error", exception.message, null)
        }
    }

    fun setupMethods(engine: FlutterEngine) {
        MethodChannel(engine.dartExecutor, name)
            .setMethodCallHandler { call, result ->
                handleMethodCall(this, call, result)
            }
    }
}
