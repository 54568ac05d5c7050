@file:JvmName("DartSide")

package com.drabenex.preguntados.flutter

import android.os.Looper
import com.drabenex.preguntados.ui.common.BaseFragmentActivity
import io.flutter.embedding.android.FlutterFragment
import io.flutter.embedding.engine.FlutterEngine
import io.flutter.plugin.common.StandardMessageCodec
import org.robolectric.Shadows.shadowOf

/** The engine of the dashboard's home (the FlutterHomeFragment that HomeSelector gave it). */
fun dashboardEngine(dashboard: BaseFragmentActivity): FlutterEngine =
    (dashboard.getCurrentFragment() as FlutterFragment).flutterEngine!!

/**
 * Does the Dart side's part: sends [method] with [arguments] on [channel] through the engine's
 * messenger as Dart would, and waits (running the main looper, up to 10 s) for the reply. Returns the
 * decoded reply: [0, result], [1, code, message, details], or null when the method is not implemented.
 */
@JvmOverloads
fun callFromDart(engine: FlutterEngine, channel: String, method: String, arguments: Any? = null): List<*>? {
    val codec = StandardMessageCodec.INSTANCE
    var replied = false
    var reply: Any? = null
    engine.dartExecutor.handleMessageFromDart(channel, codec.encodeMessage(listOf(method, arguments))) {
        reply = codec.decodeMessage(it)
        replied = true
    }
    val deadline = System.currentTimeMillis() + 10_000
    while (!replied && System.currentTimeMillis() < deadline) {
        Thread.sleep(20)
        shadowOf(Looper.getMainLooper()).idle()
    }
    check(replied) { "no reply to $method on $channel" }
    return reply as List<*>?
}
