/*
 * Answers a Flutter call with ChatService.hasRequests(). The value is computed in a new coroutine
 * on the Default dispatcher, so invoke returns at once.
 */
package com.drabenex.crackme_chat.domain.actions

import com.drabenex.crackme_chat.ChatService
import io.flutter.plugin.common.MethodChannel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class HasRequests(private val chatService: ChatService) {
    operator fun invoke(result: MethodChannel.Result) {
        CoroutineScope(Dispatchers.Default).launch {
            val response = chatService.hasRequests()
            result.success(response)
        }
    }
}
