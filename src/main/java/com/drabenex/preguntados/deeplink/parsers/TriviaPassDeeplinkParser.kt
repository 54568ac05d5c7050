/*
 * Redirects the trivia pass deep link to the events deep link through the Flutter forwarder,
 * without returning an intent.
 */
package com.drabenex.preguntados.deeplink.parsers

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Handler
import android.os.Looper
import com.drabenex.preguntados.deeplink.domain.DeepLink
import com.drabenex.preguntados.deeplink.domain.flutter.service.FlutterDeeplinkForward
import io.reactivex.rxjava3.core.Maybe

class TriviaPassDeeplinkParser(private val forward: FlutterDeeplinkForward) : DeepLinkParser {

    override fun execute(context: Context, deeplink: DeepLink): Maybe<Intent> {
        // The Maybe completes empty as soon as the forward is posted. The forward itself runs
        // later on the main thread, so subscribers see completion before it happens.
        return Maybe.fromAction { forwardOnMainThread(this) }
    }

    companion object {
        private fun forwardToEvents(triviaPassDeeplinkParser: TriviaPassDeeplinkParser) {
            triviaPassDeeplinkParser.forward(DeepLink(Uri.parse("preguntados://events")))
        }

        private fun forwardOnMainThread(triviaPassDeeplinkParser: TriviaPassDeeplinkParser) {
            Handler(Looper.getMainLooper()).post { forwardToEvents(triviaPassDeeplinkParser) }
        }
    }
}
