/*
 * Checks that getHandler returns a registered connection listener without removing it. The auth
 * main is built from init params converted to auth params with chat-on-Android SDK info, plus a
 * fresh lifecycle monitor.
 */
package app.connection

import app.net.ConnectionListener
import app.platform.Platform
import app.platform.Product
import app.platform.SdkInfo
import app.query2.InitParams
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class AuthMainTest {
    @Test
    fun lookingUpAConnectionListenerLeavesItRegistered() {
        val params = InitParams("TEST-APP", RuntimeEnvironment.getApplication(), false)
            .toAuthInitParams(SdkInfo(Product.CHAT, Platform.ANDROID, "4.0.0"))
        val authMain = AuthMainFactory().createAuthMain(params, AppLifecycleMonitor())
        // All five callbacks do nothing; only the listener's identity is compared.
        val listener = object : ConnectionListener {
            override fun onOpen() = Unit
            override fun onClose() = Unit
            override fun onMessage(userId: String) = Unit
            override fun onError() = Unit
            override fun onSend(userId: String) = Unit
        }
        authMain.registerHandler("screen", listener, false)

        assertSame(listener, authMain.getHandler("screen"))
        // The second lookup still returns the same listener, so the first one left the
        // registration in place.
        assertSame(listener, authMain.getHandler("screen"))
    }
}
