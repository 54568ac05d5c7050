/*
 * Checks how StatSender decides, from the login reply, whether stats are uploaded, and when it
 * stops uploading. The login JSON's allow_sdk_log_ingestion flag and application_attributes list
 * set its state to DISABLED, COLLECT_ONLY or ENABLED. Uploads go through the sendStat function
 * given to the constructor. Here that function records the request and returns the current answer.
 */
package app.stats

import android.content.Context
import android.net.ConnectivityManager
import app.connection.ConnectionConfig
import app.connection.LoginInfo
import app.core.SynchronizedListenerRegistry
import app.platform.Platform
import app.platform.Product
import app.platform.SdkInfo
import app.util.Response2
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.sendbird.android.auth.NetworkReceiver
import exception.SendbirdException
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import statistics.StatisticsRequest

@RunWith(RobolectricTestRunner::class)
class StatSenderTest {
    private val app = RuntimeEnvironment.getApplication()
    private val config = ConnectionConfig(
        app, "app-id", "1.0", useLocalCache = false, useDnsFallback = false,
        networkReceiver = NetworkReceiver(app.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager),
        autoReconnect = true, mainSdkInfo = SdkInfo(Product.CHAT, Platform.ANDROID, "4.16.0"),
        connectionHandlerBroadcaster = SynchronizedListenerRegistry()
    )
    private val sent = mutableListOf<StatisticsRequest>()
    private var answer: Response2<JsonObject> = Response2.Success(JsonObject())
    /**
     * The stub records each StatisticsRequest and answers with whatever answer holds at call time.
     */
    private val sender = StatSender(config, sendStat = { sent.add(it); answer })

    private fun login(allowIngestion: Boolean, vararg attributes: String) = LoginInfo(
        config,
        JsonObject().apply {
            addProperty("user_id", "u1")
            addProperty("allow_sdk_log_ingestion", allowIngestion)
            add("application_attributes", JsonArray().apply { attributes.forEach { add(it) } })
        }
    )

    private fun stat() = NotificationStat("view", "tpl", "channel", emptyList(), 1L, "push", 2L)

    @Test
    fun loginDecidesWhetherStatsAreUploaded() {
        sender.onLogin(login(true, "some_other_attribute"))
        // Ingestion is allowed but the notification-stats attribute is absent, so the state is
        // DISABLED.
        assertEquals(StatSender.State2.DISABLED, sender.state)

        sender.onLogin(login(false, "allow_sdk_noti_stats_log_publish"))
        // The attribute is present but ingestion is off, so the state is COLLECT_ONLY.
        assertEquals(StatSender.State2.COLLECT_ONLY, sender.state)

        sender.onLogin(login(true, "allow_sdk_noti_stats_log_publish"))
        // With both the flag and the attribute, the state is ENABLED.
        assertEquals(StatSender.State2.ENABLED, sender.state)
    }

    @Test
    fun flushesOnlyWhileEnabledAndStopsOnRefusalOrTooManyFailures() {
        val notEnabled = sender.onStatFlushed(listOf(stat()))
        // Before any login, the flush fails with code 800220 and nothing is sent.
        assertEquals(800220, (notEnabled as Response2.Failure).e.code)
        assertTrue(sent.isEmpty())

        sender.onLogin(login(true, "allow_sdk_noti_stats_log_publish"))
        answer = Response2.Failure(SendbirdException("refused", 403200))
        sender.onStatFlushed(listOf(stat()))
        assertEquals(1, sent.size)
        // A failure with code 403200 is sent once, and the sender then drops to COLLECT_ONLY.
        assertEquals(StatSender.State2.COLLECT_ONLY, sender.state)

        sender.onLogin(login(true, "allow_sdk_noti_stats_log_publish"))
        answer = Response2.Failure(SendbirdException("down", 500000))
        // The login above sets the state back to ENABLED, and each of these 21 flushes is sent and
        // fails with code 500000.
        repeat(21) { sender.onStatFlushed(listOf(stat())) }
        val given = sender.onStatFlushed(listOf(stat()))
        // This next flush is not sent: sent stays at 22 (1 refused earlier plus 21 failed), and
        // the flush returns code 800270.
        assertEquals(800270, (given as Response2.Failure).e.code)
        assertEquals(22, sent.size)
        assertEquals(StatSender.State2.COLLECT_ONLY, sender.state)
    }
}
