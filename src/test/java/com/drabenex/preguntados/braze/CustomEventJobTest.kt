package com.drabenex.preguntados.braze

import com.braze.support.BrazeLogger
import com.drabenex.preguntados.deeplink.parsers.CustomEventDeepLinkParser
import com.drabenex.preguntados.flutter.callFromDart
import com.drabenex.preguntados.flutter.dashboardEngine
import com.drabenex.preguntados.jobs.AppStart
import com.drabenex.preguntados.splash.DeviceStartedApplication
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import java.util.concurrent.CopyOnWriteArrayList
import com.braze.Braze as BrazeSdk

/**
 * preguntados://custom_event from the start: the Dart side's deep-link channel navigates to it, and
 * CustomEventDeepLinkParser hands the link's parameters to the Braze tracker as "custom_event" (on Braze's white list),
 * opening no screen. Braze is off here (braze_key is empty): the event reaches Braze.logCustomEvent, which performs
 * nothing. (With no key the SDK builds a new instance on each getInstance and learns in the background that the key is
 * missing, so the test also switches the SDK off through its own call: either way logCustomEvent says at once, on the
 * caller's thread, that it performs nothing.) The tracker's check: a name that is not on the white list is dropped.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = DeviceStartedApplication::class)
class CustomEventJobTest {

    @Test
    fun theLinksEventReachesBrazeWhichIsOff() {
        // What Braze says inside logCustomEvent calls on the main thread (where the parser runs), and whether the link's
        // parser made the call
        val main = Thread.currentThread()
        val toBraze = CopyOnWriteArrayList<String>()
        BrazeLogger.onLoggedCallback = { _, message, _ ->
            val stack = Thread.currentThread().stackTrace.map { "${it.className}.${it.methodName}" }
            if (Thread.currentThread() == main && "com.braze.Braze.logCustomEvent" in stack) {
                val parser = stack.any { it.startsWith(CustomEventDeepLinkParser::class.java.name) }
                toBraze.add((if (parser) "link: " else "") + message.substringAfter(". "))
            }
        }
        val dashboard = AppStart().register("ana@example.com")
        val context = RuntimeEnvironment.getApplication()
        BrazeSdk.disableSdk(context)

        val link = mapOf("scheme" to "preguntados", "deeplink" to "custom_event", "name" to "gift_opened", "source" to "inbox")
        val channel = "com.drabenex.preguntados.flutter_module/deeplink"
        assertEquals(listOf(0, null), callFromDart(dashboardEngine(dashboard), channel, "navigate", link))
        AppStart.until { toBraze.any { it.startsWith("link: ") } }
        assertEquals("link: Actions will not be performed on the SDK.", toBraze.single { it.startsWith("link: ") })

        // The same action with a name that is not on Braze's white list: nothing reaches Braze (the call is synchronous)
        toBraze.clear()
        Braze.provideProcessCustomEvent(context).invoke("gift_opened", mapOf("source" to "inbox"))
        assertEquals(emptyList<String>(), toBraze)
        Braze.provideProcessCustomEvent(context).invoke("custom_event", mapOf("source" to "inbox"))
        assertEquals(listOf("Actions will not be performed on the SDK."), toBraze)
    }
}
