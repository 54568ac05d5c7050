/*
 * Registers a method channel on the engine's Dart messenger and maps its three methods onto the
 * injected ApplicationRater. Each call is answered right after the rater call returns: mustShow
 * passes the rater's boolean back, while setEligible and show answer null. Any other method name
 * answers notImplemented.
 */
package com.drabenex.preguntados.flutter.channel.rater

import androidx.fragment.app.FragmentActivity
import com.drabenex.preguntados.apprater.presentation.ApplicationRater
import io.flutter.embedding.engine.FlutterEngine
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel

/**
 * Gives the Flutter screens the app rater: whether it must show, marking the user eligible, and
 * showing it over the activity.
 */
class FlutterAppRaterChannel(private val appRater: ApplicationRater) {

    fun setupMethods(flutterEngine: FlutterEngine, activity: FragmentActivity) {
        // The handler keeps the activity given here, and show always presents the rater over it.
        MethodChannel(flutterEngine.dartExecutor.binaryMessenger, CHANNEL_NAME)
            .setMethodCallHandler { call, result -> onMethodCall(activity, call, result) }
    }

    private fun onMethodCall(activity: FragmentActivity, call: MethodCall, result: MethodChannel.Result) {
        when (call.method) {
            MUST_SHOW_METHOD_NAME -> result.success(appRater.mustShow())
            SET_ELIGIBLE_METHOD_NAME -> {
                appRater.setEligible()
                result.success(null)
            }
            SHOW_METHOD_NAME -> {
                // A missing source becomes "flutter", so the rater always receives a non-null
                // source.
                appRater.show(activity, call.argument<String>("source") ?: DEFAULT_SOURCE)
                result.success(null)
            }
            else -> result.notImplemented()
        }
    }

    private companion object {
        const val CHANNEL_NAME = "com.drabenex.preguntados.flutter_module/app_rater"
        const val MUST_SHOW_METHOD_NAME = "mustShow"
        const val SET_ELIGIBLE_METHOD_NAME = "setEligible"
        const val SHOW_METHOD_NAME = "show"
        const val DEFAULT_SOURCE = "flutter"
    }
}
