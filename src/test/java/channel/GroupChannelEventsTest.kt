/*
 * Checks how a group channel held by the chat cache changes when member join and leave events
 * reach it, and when metadata writes, metadata deletes and last messages arrive out of order. Each
 * test first calls startChat, then asks the chat main for its cache manager. Channels are built
 * from Gson objects through that manager. Events are wrapped in ChannelInfo with the chat main's
 * context before the manager applies them to the channel.
 */
package channel

import android.os.Looper
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import app.channel.broadcast.ChannelInfo
import app.chat.main.SendbirdChat
import app.handler.SdkInitListener
import app.query2.InitParams
import com.google.gson.JsonParser
import exception.SendbirdException
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import user.MemberState
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class GroupChannelEventsTest {
    /**
     * asJsonObject throws for any JSON that is not an object, so every caller passes an object
     * literal.
     */
    private fun json(text: String) = JsonParser.parseString(text).asJsonObject

    /**
     * Both listener callbacks count the latch down, so the final assertion only proves that init
     * answered, not that it succeeded.
     */
    private fun startChat() {
        val started = CountDownLatch(1)
        SendbirdChat.init(InitParams("APP-ID", RuntimeEnvironment.getApplication(), false), object : SdkInitListener {
            override fun onInitFailed(e: SendbirdException) = started.countDown()
            override fun onInitSucceed() = started.countDown()
            override fun onMigrationStarted() = Unit
        })
        // the start's result is posted to the main thread
        var waited = 0
        // Each pass waits up to 100 ms and then runs the main looper's queued tasks, because the
        // test thread does not run them by itself. waited++ stops the loop after about 200 passes,
        // roughly 20 seconds, and the assertion below then fails.
        while (!started.await(100, TimeUnit.MILLISECONDS) && waited++ < 200) shadowOf(Looper.getMainLooper()).idle()
        assertEquals(0L, started.count)
    }

    @Test
    fun joinAndLeaveEventsChangeTheMembersAndTheCounts() {
        startChat()
        val chatMain = SendbirdChat.getChatMain(false)
        val manager = chatMain.cacheManager
        // a is joined and b only invited, so the channel lists 2 members and counts 1 joined,
        // matching joined_member_count.
        val channel = manager.getOrCreateChannelInstance(RoomType.GROUP, json(
            """{"channel_url":"c1","name":"Chat","members":[{"user_id":"a","state":"joined"},{"user_id":"b","state":"invited"}],
               "joined_member_count":1}""")) as GroupChannel
        assertEquals(2, channel.memberCount)
        assertEquals(1, channel.joinedMemberCount)

        // A join event (cat 11) for a joined user c adds c and raises both counts by one: members
        // go from 2 to 3 and joined from 1 to 2.
        manager.handleJoinEvent(ChannelInfo(chatMain.context, json(
            """{"cat":11,"channel_url":"c1","ts":10,"data":{"users":[{"user_id":"c","nickname":"Cy","state":"joined"}]}}""")), channel)
        assertNotNull(channel.findMember("c"))
        assertEquals(3, channel.memberCount)
        assertEquals(2, channel.joinedMemberCount)

        // A leave event (cat 12) for a removes it and lowers both counts: members go from 3 to 2
        // and joined from 2 to 1, while c keeps its joined state.
        manager.handleLeaveEvent(ChannelInfo(chatMain.context, json(
            """{"cat":12,"channel_url":"c1","ts":20,"data":{"user_id":"a"}}""")), channel)
        assertNull(channel.findMember("a"))
        assertEquals(2, channel.memberCount)
        assertEquals(1, channel.joinedMemberCount)
        assertEquals(MemberState.JOINED, channel.findMember("c")!!.state)
    }

    @Test
    fun olderMetadataChangesAndOlderLastMessagesAreDropped() {
        startChat()
        val manager = SendbirdChat.getChatMain(false).cacheManager
        val channel = manager.getOrCreateChannelInstance(RoomType.GROUP, json("""{"channel_url":"c2"}""")) as GroupChannel
        // Each metadata change carries a timestamp. The write at 10 is older than the stored one
        // at 20, so "true" stays.
        channel.upsertMetaData(mapOf("accepted" to "true"), 20)
        channel.upsertMetaData(mapOf("accepted" to "false"), 10)
        assertEquals("true", channel.metaData["accepted"])
        // Deletes follow the same order: the delete at 5 is older than the write at 20 and is
        // ignored, while the one at 30 removes the key.
        channel.deleteMetaData(listOf("accepted"), 5)
        assertEquals("true", channel.metaData["accepted"])
        channel.deleteMetaData(listOf("accepted"), 30)
        assertFalse(channel.metaData.containsKey("accepted"))

        // The !! fails the test if the factory builds no message from a MESG payload.
        val newer = chat.message.MessageFactory.createForChannel(SendbirdChat.getChatMain(false).context, manager,
            json("""{"type":"MESG","message_id":2,"created_at":200,"message":"new"}"""), "c2", RoomType.GROUP)!!
        val older = chat.message.MessageFactory.createForChannel(SendbirdChat.getChatMain(false).context, manager,
            json("""{"type":"MESG","message_id":1,"created_at":100,"message":"old"}"""), "c2", RoomType.GROUP)!!
        // applyLastMessage returns whether it replaced the last message: created_at 200 is taken,
        // 100 is refused, and message 2 stays.
        assertTrue(channel.applyLastMessage(newer))
        assertFalse(channel.applyLastMessage(older))
        assertEquals(2L, channel.lastMessage!!.messageId)
    }
}
