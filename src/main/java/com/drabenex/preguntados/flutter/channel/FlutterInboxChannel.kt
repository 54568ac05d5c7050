/*
 * Registers a method channel for the Flutter inbox. One call returns the silent-notification
 * history serialized by Gson; another call empties it. The read and the flush are separate calls,
 * so entries stored between them are removed without having been read.
 */
package com.drabenex.preguntados.flutter.channel

import com.drabenex.preguntados.inbox.core.repository.SilentNotificationsRepository
import com.google.gson.Gson
import io.flutter.embedding.engine.FlutterEngine
import io.flutter.plugin.common.MethodChannel

/**
 * Gives the Flutter inbox the history of silent notifications, as JSON text, and empties it.
 */
class FlutterInboxChannel(
    private val repository: SilentNotificationsRepository,
    private val gson: Gson
) {

    fun setupMethods(flutterEngine: FlutterEngine) {
        MethodChannel(flutterEngine.dartExecutor.binaryMessenger, CHANNEL_NAME)
            .setMethodCallHandler { call, result ->
                when (call.method) {
                    // The history goes across as one JSON string, so the Flutter side decodes text
                    // rather than receiving codec maps or lists.
                    GET_NOTIFICATIONS_METHOD_NAME -> result.success(gson.toJson(repository.findAll()))
                    FLUSH_METHOD_NAME -> {
                        repository.flush()
                        result.success(null)
                    }
                    else -> result.notImplemented()
                }
            }
    }

    private companion object {
        const val CHANNEL_NAME = "com.drabenex.preguntados.flutter_module/inbox"
        const val GET_NOTIFICATIONS_METHOD_NAME = "getNotifications"
        const val FLUSH_METHOD_NAME = "flush"
    }
}
