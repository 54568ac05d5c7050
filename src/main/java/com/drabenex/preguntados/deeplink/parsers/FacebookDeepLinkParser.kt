/*
 * Shows the Facebook bottom sheet and tracks a navigation event as side effects of execute, then
 * returns an empty Maybe.
 */
package com.drabenex.preguntados.deeplink.parsers

import android.content.Context
import android.content.Intent

import androidx.appcompat.app.AppCompatActivity

import com.drabenex.preguntados.analytics.core.domain.TrackEvent
import com.drabenex.preguntados.deeplink.domain.DeepLink
import com.drabenex.preguntados.ui.dashboard.tabs.menu.BottomSheetFacebookDialog

import io.reactivex.rxjava3.core.Maybe

class FacebookDeepLinkParser(private val eventTracker: TrackEvent) : DeepLinkParser {

    override fun execute(context: Context, deeplink: DeepLink): Maybe<Intent> {
        // This runs as soon as execute is called, not on subscription; the cast throws if the
        // context is not an AppCompatActivity.
        BottomSheetFacebookDialog().show((context as AppCompatActivity).supportFragmentManager, "dialog")
        eventTracker("Navigation - View Facebook", emptyMap())
        return Maybe.empty()
    }

}
