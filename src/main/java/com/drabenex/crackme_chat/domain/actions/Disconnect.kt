/*
 * Forwards a Flutter disconnect call to ChatService, which takes over replying through result.
 */
package com.drabenex.crackme_chat.domain.actions

import com.drabenex.crackme_chat.ChatService
import io.flutter.plugin.common.MethodChannel

class Disconnect(private val chatService: ChatService) {
    operator fun invoke(result: MethodChannel.Result) = chatService.disconnect(result)
}
