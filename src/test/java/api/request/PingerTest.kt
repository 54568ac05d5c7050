/*
 * Tests that Pinger sends a PingCommand and then reports a ServerUnreachableException when no pong
 * comes. The third constructor argument is the wait that the test names call the pong timeout.
 * Callbacks queue the sent commands and the reported errors.
 */
package api.request

import android.content.Context
import android.net.ConnectivityManager
import app.connection.ConnectionConfig
import app.core.SynchronizedListenerRegistry
import app.platform.Platform
import app.platform.Product
import app.platform.SdkInfo
import com.sendbird.android.auth.NetworkReceiver
import exception.SendbirdException
import exception.ServerUnreachableException
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import socket.command.PingCommand
import socket.command.SendCommand
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class PingerTest {
    private val app = RuntimeEnvironment.getApplication()
    private val config = ConnectionConfig(
        app, "app-id", "1.0", false, false,
        NetworkReceiver(app.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager), true,
        SdkInfo(Product.CHAT, Platform.ANDROID, "4.16.0"), SynchronizedListenerRegistry()
    )
    private val sent = LinkedBlockingQueue<SendCommand>()
    private val timeouts = LinkedBlockingQueue<SendbirdException>()

    @Test
    fun aPingWithoutAnswerReportsTheServerUnreachable() {
        // With 100 ms and no pong ever fed back, the error should arrive well inside the
        // five-second poll.
        val pinger = Pinger(config, 60_000, 100, { sent.add(it) }, { timeouts.add(it) })
        pinger.start()
        assertTrue(sent.poll(5, TimeUnit.SECONDS) is PingCommand)
        assertTrue(timeouts.poll(5, TimeUnit.SECONDS) is ServerUnreachableException)
        pinger.stop()
    }

    @Test
    fun stoppingBeforeThePongTimeoutReportsNothing() {
        val pinger = Pinger(config, 60_000, 500, { sent.add(it) }, { timeouts.add(it) })
        pinger.start()
        assertTrue(sent.poll(5, TimeUnit.SECONDS) is PingCommand)
        // Stopping after about 100 ms of the 500 ms wait must cancel it. The one-second poll then
        // runs past the 500 ms mark and must find no error.
        Thread.sleep(100)
        pinger.stop()
        assertNull(timeouts.poll(1, TimeUnit.SECONDS))
    }
}
