/*
 * Answers Flutter's request for the audio preferences by reading the sound-effects and music flags
 * through SoundsModule and replying with a two-key map. setupMethods attaches a destroy observer
 * to the activity's lifecycle and then installs a handler that captures the activity, which is
 * passed on as the source of the preferences.
 */
package com.drabenex.preguntados.flutter.channel.audio

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.drabenex.preguntados.sounds.SoundsModule
import io.flutter.embedding.engine.FlutterEngine
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel
import io.reactivex.rxjava3.disposables.CompositeDisposable

class FlutterAudioSettingsChannel {

    companion object {
        private const val PRODUCT_PURCHASE_CHANNEL =
            "com.drabenex.preguntados.flutter_module/audio_settings"

        /**
         * Only "getAudioSettings" is dispatched; other method names leave the result unanswered.
         */
        fun handleCall(
            channel: FlutterAudioSettingsChannel,
            activity: FragmentActivity,
            call: MethodCall,
            result: MethodChannel.Result
        ) {
            when {
                call.method.equals("getAudioSettings") -> channel.replyAudioSettings(result, activity)
            }
        }
    }

    private val compositeDisposable = CompositeDisposable()

    fun setupMethods(flutterEngine: FlutterEngine, activity: FragmentActivity) {
        observeLifecycle(activity)
        MethodChannel(flutterEngine.dartExecutor.binaryMessenger, PRODUCT_PURCHASE_CHANNEL)
            .setMethodCallHandler { call, result -> handleCall(this,
                activity, call, result) }
    }

    private fun observeLifecycle(activity: FragmentActivity) {
        activity.lifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onDestroy(owner: LifecycleOwner) {
                super.onDestroy(owner)
                compositeDisposable.dispose()
            }
        })
    }

    /**
     * Preferences are read again on every call, so a change made since the last request is
     * reported without re-registering the channel.
     */
    private fun replyAudioSettings(
        result: MethodChannel.Result,
        activity: FragmentActivity
    ) {
        val settings = SoundsModule.getAudioPreferences(activity)
        result.success(
            mapOf(
                "soundEffectEnabled" to settings.soundEffectsEnabled,
                "musicEnabled" to settings.musicEnabled
            )
        )
    }
}
