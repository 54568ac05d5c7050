/*
 * Checks that connecting with no reachable chat server ends with an error and no user. Before each
 * test, the chat.api.domain system property points the SDK at port 1 on localhost, and it is
 * cleared afterward so other tests see the default. Init and connect are each awaited through a
 * latch while the paused main looper is driven by hand.
 */
package app.chat.main

import org.robolectric.RuntimeEnvironment
import app.handler.SdkInitListener
import app.query2.InitParams
import exception.SendbirdException
import org.junit.After
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.LooperMode
import org.robolectric.shadows.ShadowLooper
import user.User2
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
class SendbirdChatConnectTest {
    @Before
    fun pointTheChatAtAClosedPortOfThisMachine() {
        System.setProperty("chat.api.domain", "localhost:1")
    }

    @After
    fun clearTheSetting() {
        System.clearProperty("chat.api.domain")
    }

    @Test
    fun aConnectWithNoChatServerEndsWithAnErrorAndNoUser() {
        val initialized = CountDownLatch(1)
        SendbirdChat.init(InitParams("TEST-APP", RuntimeEnvironment.getApplication(), false), object : SdkInitListener {
            override fun onInitFailed(e: SendbirdException) = Unit
            override fun onInitSucceed() = initialized.countDown()
            override fun onMigrationStarted() = Unit
        })
        // Under LooperMode PAUSED, main-looper work runs only when the looper is idled, so the
        // wait must pump the looper or the init callback would never arrive.
        awaitWithLooper(initialized)

        val connected = CountDownLatch(1)
        var user: User2? = null
        var error: SendbirdException? = null
        SendbirdChat.connect("user-1", null) { u, e ->
            user = u
            error = e
            connected.countDown()
        }
        // The message is shown if the connect callback never ran within the wait.
        assertTrue("connect handler was not called", awaitWithLooper(connected))
        assertNull(user)
        assertNotNull(error)
    }

    /**
     * Alternates idling the main looper with a 50 ms latch wait for up to 200 rounds, about 10
     * seconds of waiting. Returns true as soon as the latch opens, or false if it never does.
     */
    private fun awaitWithLooper(latch: CountDownLatch): Boolean {
        repeat(200) {
            ShadowLooper.idleMainLooper()
            if (latch.await(50, TimeUnit.MILLISECONDS)) return true
        }
        return false
    }
}
