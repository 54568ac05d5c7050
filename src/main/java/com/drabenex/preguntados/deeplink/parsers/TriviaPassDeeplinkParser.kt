package com.drabenex.preguntados.deeplink.parsers

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Handler
import android.os.Looper
import com.drabenex.preguntados.deeplink.domain.DeepLink
import com.drabenex.preguntados.deeplink.domain.flutter.service.FlutterDeeplinkForward
import ht.l_2

class TriviaPassDeeplinkParser(private val forward: FlutterDeeplinkForward) : DeepLinkParser {

    override fun execute(context: Context, deeplink: DeepLink): l_2<Intent> {
        return l_2.u { forwardOnMainThread(this) }
    }

    companion object {
        private fun forwardToEvents(triviaPassDeeplinkParser: TriviaPassDeeplinkParser) {
            // Every trivia pass link is rewritten to the events route, whatever its own path or
            // parameters.
            triviaPassDeeplinkParser.forward(DeepLink(Uri.parse("preguntados://events")))
        }

        /**
         * Posted to the main looper, so the forward always runs on the main thread, after this
         * post, from whichever thread calls it.
         */
        private fun forwardOnMainThread(triviaPassDeeplinkParser: TriviaPassDeeplinkParser) {
            Handler(Looper.getMainLooper()).post { forwardToEvents(triviaPassDeeplinkParser) }
        }
    }
}
