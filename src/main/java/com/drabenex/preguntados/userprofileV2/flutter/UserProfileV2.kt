/*
 * Builds an Intent that opens the Flutter user profile screen in a new engine, and records an
 * analytics event first. The initial route always carries fromFlutter, and also the userId when
 * one is given.
 */
package com.drabenex.preguntados.userprofileV2.flutter

import android.content.Context
import android.content.Intent
import com.drabenex.preguntados.analytics.infrastructure.factory.AnalyticsFactory
import com.drabenex.preguntados.flutter.FlutterIntegrationActivity
import com.drabenex.preguntados.flutter.channel.flutterArgs
import com.drabenex.preguntados.user.UserModule
import io.flutter.embedding.android.FlutterFragmentActivity

object UserProfileV2 {
    @JvmStatic
    fun startIntent(context: Context, userId: String?, fromFlutter: Boolean = false): Intent {
        trackNavigationIntent(userId)
        val builder = FlutterFragmentActivity.NewEngineIntentBuilder(FlutterIntegrationActivity::class.java)
        // For example, userId "42" with fromFlutter false gives the route
        // user_profile?userId=42&fromFlutter=false.
        if (userId != null) {
            builder.initialRoute("user_profile?userId=$userId&fromFlutter=$fromFlutter")
        } else {
            builder.initialRoute("user_profile?fromFlutter=$fromFlutter")
        }

        return builder
            .dartEntrypointArgs(flutterArgs)
            .build(context.applicationContext)
    }

    private fun trackNavigationIntent(userId: String?) {
        val event = AnalyticsFactory.createTrackEventAction()
        // Matching the logged-in user's id sends the own-profile event, and any other value sends
        // the third-party event.
        if (userId == UserModule.provideUserId().invoke()) {
            event("profile_own_navigation_intent")
        } else {
            event("profile_third_navigation_intent")
        }
    }
}
