/*
 * Maps a friends-search deep link to the friends search screen's intent, logging a navigation
 * event first.
 */
package com.drabenex.preguntados.deeplink.parsers

import android.content.Context
import android.content.Intent

import com.drabenex.preguntados.analytics.core.actions.TrackEvent
import com.drabenex.preguntados.friends.FriendsSearchActivity

import io.reactivex.Maybe

class FriendsSearchDeepLinkParser constructor(
    private val context: Context,
    private val eventTracker: TrackEvent
) : DeepLinkParser {

    override fun execute(): Maybe<Intent> {
        // Logged eagerly on each call, even if nobody subscribes to the returned Maybe.
        eventTracker("Navigation Event - View Friends", emptyMap())
        return Maybe.just(FriendsSearchActivity.getIntent(context))
    }
}
