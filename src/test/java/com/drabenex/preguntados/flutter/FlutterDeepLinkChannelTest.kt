/*
 * Drives FlutterDeepLinkChannel's "navigate" as Dart would, on an engine set up against a given
 * activity. The map's "scheme" and "deeplink" entries form the Uri, and its other entries form the
 * query in map order. An activity implementing FlutterDeeplinkCallback receives that Uri, and any
 * other activity leads to an ACTION_VIEW intent in a new task.
 */
package com.drabenex.preguntados.flutter

import android.content.Intent
import android.net.Uri
import androidx.activity.ComponentActivity
import com.drabenex.preguntados.eventbus.EventBusModule
import com.drabenex.preguntados.flutter.channel.deeplink.FlutterDeepLinkChannel
import com.drabenex.preguntados.flutter.channel.deeplink.FlutterDeeplinkCallback
import io.flutter.embedding.engine.FlutterEngine
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Where the deep-link channel's navigate sends a link, and how it builds it from Dart's map. */
@RunWith(RobolectricTestRunner::class)
class FlutterDeepLinkChannelTest {
    /**
     * The calls below address this name, so it has to match the one setupMethods registers on.
     */
    private val channel = "com.drabenex.preguntados.flutter_module/deeplink"

    /**
     * Keeps every Uri it is handed, in order, so a test can show that a link came in exactly once.
     */
    class CallbackActivity : ComponentActivity(), FlutterDeeplinkCallback {
        val received = mutableListOf<Uri>()
        override fun onNewDeeplinkReceived(deeplink: Uri) {
            received.add(deeplink)
        }
    }

    private fun engineOn(activity: ComponentActivity) =
        FlutterEngine(activity).also { FlutterDeepLinkChannel(EventBusModule.eventBus).setupMethods(it, activity) }

    @Test
    fun ownLinksGoToTheActivityThatTakesThemAndOthersOpenOutside() {
        val host = Robolectric.buildActivity(CallbackActivity::class.java).setup().get()
        callFromDart(engineOn(host), channel, "navigate", linkedMapOf("scheme" to "preguntados", "deeplink" to "shop", "a" to "1", "b" to "2"))
        assertEquals(listOf(Uri.parse("preguntados://shop?a=1&b=2")), host.received)

        // An activity that can't take the link in-app (or a link of another scheme): a new task views it.
        val plain = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        // With no extra entries there is no query, and the channel still answers the call, with 0
        // and null.
        assertEquals(listOf(0, null), callFromDart(engineOn(plain), channel, "navigate", mapOf("scheme" to "preguntados", "deeplink" to "settings")))
        val opened = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, opened.action)
        assertEquals(Uri.parse("preguntados://settings"), opened.data)
        // Masking keeps only NEW_TASK, so other flags on the intent don't fail the test.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK, opened.flags and Intent.FLAG_ACTIVITY_NEW_TASK)
    }

    @Test
    fun anUnknownMethodIsNotImplemented() {
        val host = Robolectric.buildActivity(CallbackActivity::class.java).setup().get()
        assertNull(callFromDart(engineOn(host), channel, "open"))
        assertEquals(emptyList<Uri>(), host.received)
    }
}
