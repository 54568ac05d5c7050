/*
 * Registers a method channel on the engine's messenger. Flutter uses it to read the stored rival
 * ids and, in a separate call, to clear them. Because the read and the clear are separate calls,
 * an id added between them is removed by the clear without having been read.
 */
package com.drabenex.preguntados.flutter.channel

import com.drabenex.preguntados.firebase.domain.repository.ChatNotificationsRepository
import io.flutter.embedding.engine.FlutterEngine
import io.flutter.plugin.common.MethodChannel

/**
 * Gives the Flutter chat the rivals whose chat pushes arrived, and forgets them once taken.
 */
class FlutterChatChannel(private val repository: ChatNotificationsRepository) {

    fun setupMethods(flutterEngine: FlutterEngine) {
        MethodChannel(flutterEngine.dartExecutor.binaryMessenger, CHANNEL_NAME)
            .setMethodCallHandler { call, result ->
                when (call.method) {
                    // The set is turned into a list because Flutter's standard codec carries lists
                    // but not sets. The list order follows the set's iteration.
                    GET_NOTIFICATIONS_METHOD_NAME -> result.success(repository.findAll().toList())
                    FLUSH_METHOD_NAME -> {
                        repository.flush()
                        result.success(null)
                    }
                    else -> result.notImplemented()
                }
            }
    }

    private companion object {
        const val CHANNEL_NAME = "com.drabenex.preguntados.flutter_module/chat/notifications"
        const val GET_NOTIFICATIONS_METHOD_NAME = "getChatNotifications"
        const val FLUSH_METHOD_NAME = "flush"
    }
}
