/*
 * Flutter plugin that registers a method channel and answers calls from the Dart side.
 */
package prileno

import io.flutter.embedding.engine.plugins.FlutterPlugin
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel

class PrileNoPlugin: FlutterPlugin, MethodChannel.MethodCallHandler {
  
  private lateinit var channel : MethodChannel

  override fun onAttachedToEngine(flutterPluginBinding: FlutterPlugin.FlutterPluginBinding) {
    // The name "live_activities" must match the channel name used on the Dart side, or calls never
    // arrive here.
    channel = MethodChannel(flutterPluginBinding.binaryMessenger, "live_activities")
    channel.setMethodCallHandler(this)
  }

  override fun onMethodCall(call: MethodCall, result: MethodChannel.Result) {
    when (call.method) {
      "areActivitiesEnabled" -> result.success(false)
      else -> result.notImplemented()
    }
  }

  override fun onDetachedFromEngine(binding: FlutterPlugin.FlutterPluginBinding) {
    // Removing the handler stops calls from reaching this instance once the engine detaches.
    channel.setMethodCallHandler(null)
  }
}
