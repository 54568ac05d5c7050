/*
 * Opens the settings screen from a deep link, first recording a navigation event with a menu
 * referral. Both happen on subscription, so each subscribe tracks one event.
 */
package com.drabenex.preguntados.deeplink.parsers

import android.content.Context
import android.content.Intent
import com.drabenex.preguntados.analytics.core.domain.TrackEvent
import com.drabenex.preguntados.deeplink.domain.DeepLink
import com.drabenex.preguntados.ui.settings.SettingsActivity
import io.reactivex.rxjava3.core.Maybe

class SettingsDeepLinkParser(private val eventTracker: TrackEvent) : DeepLinkParser {

    override fun execute(context: Context, deeplink: DeepLink): Maybe<Intent> {
        return Maybe.fromCallable {
            trackAndOpenSettings(this, context)
        }
    }

    companion object {
        private fun trackAndOpenSettings(parser: SettingsDeepLinkParser, context: Context): Intent {
            // Tracking runs before the Intent is built; if it throws, the Maybe errors and no
            // Intent is produced.
            parser.eventTracker("Navigation - View Settings", mapOf("referal" to "menu"))
            return SettingsActivity.getIntent(context)
        }
    }
}
