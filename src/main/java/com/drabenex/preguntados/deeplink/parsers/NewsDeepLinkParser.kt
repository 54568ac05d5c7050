/*
 * Maps a news deep link to the feed activity Intent, built lazily on subscription; the link itself
 * is ignored.
 */
package com.drabenex.preguntados.deeplink.parsers

import android.content.Context
import android.content.Intent
import com.drabenex.preguntados.deeplink.domain.DeepLink
import com.drabenex.preguntados.ui.newfeeds.AppboyFeedActivity
import io.reactivex.rxjava3.core.Maybe

class NewsDeepLinkParser : DeepLinkParser {

    override fun execute(context: Context, deeplink: DeepLink): Maybe<Intent> {
        return Maybe.fromCallable {
            buildNewsIntent(context)
        }
    }

    companion object {
        private fun buildNewsIntent(context: Context) = AppboyFeedActivity.getIntent(context)
    }
}
