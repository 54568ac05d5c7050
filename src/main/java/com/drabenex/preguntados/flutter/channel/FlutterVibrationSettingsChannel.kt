/*
 * Reports to the Flutter side whether vibration is enabled, reading a boolean from the app's
 * private SharedPreferences on each request. setupMethods first attaches a destroy observer to the
 * activity's lifecycle, then installs a handler that answers "getVibrationSettings" with a one-key
 * map.
 */
package com.drabenex.preguntados.flutter.channel

import android.content.Context
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import io.flutter.embedding.engine.FlutterEngine
import io.flutter.plugin.common.MethodChannel
import io.reactivex.rxjava3.disposables.CompositeDisposable

class FlutterVibrationSettingsChannel {

    companion object {
        private const val CHANNEL_NAME =
            "com.drabenex.preguntados.flutter_module/vibration_settings"
    }

    private val compositeDisposable = CompositeDisposable()

    /**
     * The handler captures this activity and uses it as the Context for the preferences lookup, so
     * each reply reads through the activity that set up the channel.
     */
    fun setupMethods(flutterEngine: FlutterEngine, activity: FragmentActivity) {
        observeLifecycle(activity)
        MethodChannel(flutterEngine.dartExecutor.binaryMessenger, CHANNEL_NAME)
            .setMethodCallHandler { call, result ->
                when (call.method) {
                    "getVibrationSettings" -> replyVibrationSettings(result, activity)
                }
            }
    }

    private fun observeLifecycle(activity: FragmentActivity) {
        activity.lifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onDestroy(owner: LifecycleOwner) {
                super.onDestroy(owner)
                compositeDisposable.dispose()
            }
        })
    }

    private fun replyVibrationSettings(
        result: MethodChannel.Result,
        activity: FragmentActivity
    ) {
        val vibrationEnabled = isVibrationEnabled(activity)
        result.success(mapOf("vibrationEnabled" to vibrationEnabled))
    }

    private fun isVibrationEnabled(context: Context): Boolean {
        val sharedPreferences =
            context.getSharedPreferences("com.drabenex.preguntados.preferences", Context.MODE_PRIVATE)
        // A missing "vibration" key defaults to true, so a user who never changed the setting is
        // reported as having vibration on.
        return sharedPreferences.getBoolean("vibration", true)
    }
}
