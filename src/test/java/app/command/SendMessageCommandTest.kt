/*
 * Checks that a user-message send command writes its fields into a JSON payload and keeps the
 * fallback handed to it. The payload is parsed back with Gson and spot-checked by key: req_id,
 * channel_url, message, and target_langs as an array.
 */
package app.command

import chat.message.ReceiverType
import com.google.gson.JsonParser
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import socket.command.CommandSource

@RunWith(RobolectricTestRunner::class)
class SendMessageCommandTest {
    @Test
    fun aUserMessageSendCarriesItsFieldsAndItsHttpFallback() {
        // A CommandSource that always gives back a fixed MessageCommand; only its identity
        // matters, as checked at the end.
        val fallback = CommandSource { MessageCommand("{}", true) }
        val command = SendMessageCommand(
            requestId = "req-1", parentMessageId = 0L, channelUrl = "channel-1", message = "hello", data = null,
            customType = "greeting", mentionType = ReceiverType.USERS, mentionedMessageTemplate = null,
            mentionedUserIds = null, pushOption = null, metaArrays = null, translationTargetLanguages = listOf("es"),
            appleCriticalAlertOptions = null, pinnedMessage = false, fromFallbackApi = false, replyToChannel = false,
            pollId = null, fallback = fallback,
        )

        val json = JsonParser.parseString(command.payload).asJsonObject
        assertEquals("req-1", json["req_id"].asString)
        assertEquals("channel-1", json["channel_url"].asString)
        assertEquals("hello", json["message"].asString)
        assertEquals("es", json["target_langs"].asJsonArray[0].asString)
        // A parent id of 0 means no parent: the key is left out.
        assertFalse(json.has("parent_message_id"))
        // assertSame: the command's response handler is the very fallback object passed in, not an
        // equal copy.
        assertSame(fallback, command.responseHandler)
    }
}
