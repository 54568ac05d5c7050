/*
 * Tests that OpenChannelDeleteAction and OpenChannelRemoveAction both call a handler's onDeleted
 * and never onOpenChannelEntered. The test first initializes SendbirdChat and builds an open
 * channel through the cache manager. It then invokes each action on a handler that records the
 * callbacks it receives.
 */
package app.channel.broadcast

import android.os.Looper
import app.chat.main.SendbirdChat
import app.handler.OpenChannelBaseHandler
import app.handler.SdkInitListener
import app.query2.InitParams
import channel.BaseChannel
import channel.OpenChannel
import channel.RoomType
import chat.message.BaseMessage
import com.google.gson.JsonParser
import exception.SendbirdException
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class OpenChannelDeleteActionTest {
    @Test
    fun aDeleteAndARemoveReachTheHandlersAsADeletionNotAnEntry() {
        val started = CountDownLatch(1)
        SendbirdChat.init(InitParams("APP-ID", RuntimeEnvironment.getApplication(), false), object : SdkInitListener {
            override fun onInitFailed(e: SendbirdException) = started.countDown()
            override fun onInitSucceed() = started.countDown()
            override fun onMigrationStarted() = Unit
        })
        var waited = 0
        // Robolectric's main looper is idled between 100 ms waits, for at most about 200 rounds.
        // The test goes on even if init never reports.
        while (!started.await(100, TimeUnit.MILLISECONDS) && waited++ < 200) shadowOf(Looper.getMainLooper()).idle()
        // A channel JSON holding only channel_url is enough for these actions.
        val channel = SendbirdChat.getChatMain(false).cacheManager
            .getOrCreateChannelInstance(RoomType.OPEN, JsonParser.parseString("""{"channel_url":"o1"}""").asJsonObject)

        val calls = mutableListOf<String>()
        val handler = object : OpenChannelBaseHandler() {
            // onUpdated is a no-op and is not recorded.
            override fun onUpdated(channel: BaseChannel, message: BaseMessage) = Unit
            override fun onOpenChannelEntered(channel: OpenChannel) { calls += "entered" }
            override fun onDeleted(channel: BaseChannel) { calls += "deleted" }
        }
        OpenChannelDeleteAction(channel).invoke(handler)
        OpenChannelRemoveAction(channel).invoke(handler)
        // The list expects one "deleted" per action, in call order, and no "entered".
        assertEquals(listOf("deleted", "deleted"), calls)
    }
}
