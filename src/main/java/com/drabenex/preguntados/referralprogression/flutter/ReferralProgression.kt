/*
 * Builds an Intent that opens FlutterIntegrationActivity on a new Flutter engine at the
 * referral_progression route, passing the shared flutterArgs as Dart entrypoint arguments.
 * @JvmStatic lets Java callers invoke startIntent directly.
 */
package com.drabenex.preguntados.referralprogression.flutter

import android.content.Context
import android.content.Intent
import com.drabenex.preguntados.flutter.FlutterIntegrationActivity
import com.drabenex.preguntados.flutter.channel.flutterArgs
import io.flutter.embedding.android.FlutterFragmentActivity

object ReferralProgression {

    @JvmStatic
    fun startIntent(context: Context): Intent {
        return FlutterFragmentActivity.NewEngineIntentBuilder(FlutterIntegrationActivity::class.java)
            .initialRoute("referral_progression")
            .dartEntrypointArgs(flutterArgs)
            .build(context.applicationContext)
    }
}
