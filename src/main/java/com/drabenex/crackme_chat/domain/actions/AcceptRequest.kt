package com.drabenex.crackme_chat.domain.actions

import com.drabenex.crackme_chat.ChatService
import channel.t0_2
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel
import app.query2.j_2

class AcceptRequest(private val chatService: ChatService) {
    operator fun invoke(call: MethodCall, result: MethodChannel.Result) {
        val chatArguments = call.arguments as List<String>
        t0_2.f(chatArguments[0]) { groupChannel, e ->
            if (e != null || groupChannel == null) return@f result.success(null)

            groupChannel.Z0(
                mapOf(
                    "accepted" to "true",
                    "rejected" to "false",
                )
            ) { _, _ ->
                val params = j_2()
                params.s("accepted")

                groupChannel.m3(t0_2.b_2.ALL) {}

                groupChannel.y3(params) { _, _ ->
                    result.success(null)
                }
            }
        }
    }
}
