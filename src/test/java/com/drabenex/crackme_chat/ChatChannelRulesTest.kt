/*
 * Starts the chat SDK under Robolectric before each test, then creates group channels straight
 * from JSON through the SDK's cache and checks the plug-in's channel rules. Metadata values count
 * as a message, a request or a migration only when tagged as value|userId with the current user's
 * id held in ChatService.
 */
package com.drabenex.crackme_chat

import android.os.Looper
import app.chat.main.SendbirdChat
import app.handler.SdkInitListener
import app.query2.InitParams
import channel.GroupChannel
import channel.RoomType
import com.google.gson.JsonParser
import exception.SendbirdException
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit

/** How the chat plug-in sorts a channel (message or request, new, its operator, the custom push) from its metadata. */
@RunWith(RobolectricTestRunner::class)
class ChatChannelRulesTest {
    /**
     * Gives each channel a new URL, c0, c1 and so on, so no two channels in a test share one.
     */
    private var next = 0

    /**
     * Robolectric runs main-looper tasks only when the looper is idled, so the loop idles it
     * between 100 ms waits and stops after about 200 rounds. Either init callback releases the
     * latch.
     */
    @Before
    fun startTheChatAsAna() {
        val started = CountDownLatch(1)
        SendbirdChat.init(InitParams("APP-ID", RuntimeEnvironment.getApplication(), false), object : SdkInitListener {
            override fun onInitFailed(e: SendbirdException) = started.countDown()
            override fun onInitSucceed() = started.countDown()
            override fun onMigrationStarted() = Unit
        })
        var waited = 0
        while (!started.await(100, TimeUnit.MILLISECONDS) && waited++ < 200) shadowOf(Looper.getMainLooper()).idle()
        // Set after init; the rules below compare metadata tags with this id.
        ChatService.userId = "ana"
    }

    /**
     * The channel has two members; the operator argument gives the operator role to the matching
     * one, and null leaves neither as operator.
     */
    private fun channel(metadata: String = "{}", operator: String? = "bob", customType: String = "", unread: Int = 0) =
        SendbirdChat.getChatMain(false).cacheManager.getOrCreateChannelInstance(RoomType.GROUP, JsonParser.parseString(
            """{"channel_url":"c${next++}","custom_type":"$customType","unread_message_count":$unread,"metadata":$metadata,
               "members":[{"user_id":"ana","role":"${if (operator == "ana") "operator" else "none"}"},
                          {"user_id":"bob","role":"${if (operator == "bob") "operator" else "none"}"}]}""").asJsonObject
        ) as GroupChannel

    @Test
    fun aChannelIsAMessageOrARequestOnlyByValuesTaggedWithTheCurrentUser() {
        // Values tagged with the current user count, and so does the untagged true.
        for (accepted in listOf("pending|ana", "true|ana", "false|ana", "true")) {
            assertTrue(accepted, channel("""{"accepted":"$accepted"}""").isMessage())
        }
        assertFalse(channel("""{"accepted":"pending|bob"}""").isMessage())
        assertFalse(channel().isMessage())
        assertTrue(channel("""{"rejected":"true|ana"}""").isRequest())
        // For requests, the untagged true does not count.
        assertFalse(channel("""{"rejected":"true"}""").isRequest())
    }

    @Test
    fun aChannelIsNewOnlyWithoutMetadataAndUnreadMessages() {
        // A channel is new only with no metadata and no unread messages; either one alone stops it
        // being new.
        assertTrue(channel().isNew())
        assertFalse(channel(unread = 1).isNew())
        assertFalse(channel("""{"accepted":"pending|ana"}""").isNew())
    }

    @Test
    fun theOperatorDecidesTheCustomPushOfAPreAcceptedChannelAndTheMigrationFlagOfOthers() {
        assertEquals("bob", channel().operatorId())
        // Without an operator, the id falls back to NoUserId.
        assertEquals("NoUserId", channel(operator = null).operatorId())
        // For pre-accepted channels the push is sent only when the current user is the operator;
        // for pending ones it follows the migrated flag tagged with the current user.
        assertTrue(channel(operator = "ana", customType = "pre-accepted").shouldSendCustomPushNotification())
        assertFalse(channel(operator = "bob", customType = "pre-accepted").shouldSendCustomPushNotification())
        assertTrue(channel("""{"migrated":"true|ana"}""", customType = "pending").shouldSendCustomPushNotification())
        assertFalse(channel("""{"migrated":"true|bob"}""", customType = "pending").shouldSendCustomPushNotification())
    }
}
