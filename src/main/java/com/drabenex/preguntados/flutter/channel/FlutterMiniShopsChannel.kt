/*
 * Registers a method channel on the engine's Dart messenger with one method, show. Each call runs
 * through onMethodCall to showMinishop, which asks MinishopModule for the trigger's dialog and
 * shows it over the activity given to setupMethods. setupMethods must run before Dart calls the
 * channel. The handler holds that activity for every later call.
 */
package com.drabenex.preguntados.flutter.channel

import androidx.fragment.app.FragmentActivity
import com.drabenex.preguntados.minishop.module.MinishopModule
import io.flutter.embedding.engine.FlutterEngine
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel

/**
 * Lets the Flutter screens open the minishop of a trigger over the activity that hosts them.
 */
class FlutterMiniShopsChannel {

    fun setupMethods(flutterEngine: FlutterEngine, activity: FragmentActivity) {
        MethodChannel(flutterEngine.dartExecutor.binaryMessenger, CHANNEL_NAME)
            .setMethodCallHandler { call, result -> onMethodCall(activity, call, result) }
    }

    private fun onMethodCall(activity: FragmentActivity, call: MethodCall, result: MethodChannel.Result) {
        when (call.method) {
            SHOW_METHOD_NAME -> showMinishop(activity, call, result)
            else -> result.notImplemented()
        }
    }

    /**
     * Answers true once the dialog is shown, false when the trigger has no minishop.
     */
    private fun showMinishop(activity: FragmentActivity, call: MethodCall, result: MethodChannel.Result) {
        // A missing trigger answers error 1001 and never reaches MinishopModule.
        val trigger = call.argument<String>("trigger")
        if (trigger == null) {
            result.error("1001", "Missing trigger", null)
            return
        }
        // A missing referral falls back to the trigger, and a missing type to an empty string. For
        // example, {trigger: "t"} sends referral "t" and type "".
        MinishopModule.createMinishop(
            activity,
            trigger,
            call.argument<String>("referral") ?: trigger,
            call.argument<String>("type") ?: "",
        ) { dialog ->
            dialog?.show(activity.supportFragmentManager, trigger)
            // The trigger also serves as the fragment tag. The Dart side gets its answer only when
            // MinishopModule invokes this callback.
            result.success(dialog != null)
        }
    }

    private companion object {
        const val CHANNEL_NAME = "com.drabenex.preguntados.flutter_module/minishops"
        const val SHOW_METHOD_NAME = "show"
    }
}
