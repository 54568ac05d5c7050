package com.drabenex.preguntados.flutter.channel.referralprogression

import androidx.fragment.app.FragmentActivity
import io.flutter.embedding.engine.FlutterEngine
import io.flutter.plugin.common.MethodChannel

object FlutterReferralProgressionFactory {

    fun createChannel(): FlutterReferralProgressionChannel = FlutterReferralProgressionChannel()
}

/**
 * The channel of the referral progression screen (ReferralProgression starts its Flutter route).
 * The tree names none of its methods (invites go through FlutterInviteChannel), so every call is
 * answered notImplemented, as an unregistered method would be.
 */
class FlutterReferralProgressionChannel {

    fun setupMethods(flutterEngine: FlutterEngine, activity: FragmentActivity) {
        MethodChannel(flutterEngine.dartExecutor.binaryMessenger, CHANNEL_NAME)
            .setMethodCallHandler { _, result -> result.notImplemented() }
    }

    private companion object {
        const val CHANNEL_NAME = "com.drabenex.preguntados.flutter_module/referral_progression"
    }
}
