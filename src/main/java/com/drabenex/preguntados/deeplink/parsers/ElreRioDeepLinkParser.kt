/*
 * Turns an ElreRio deep link into a lazily built Intent. On subscription, execute goes through the
 * companion helper back into buildElreRioIntent, so each subscription asks sessionGenerator for a
 * fresh session.
 */
package com.drabenex.preguntados.deeplink.parsers

import android.content.Context
import android.content.Intent
import com.drabenex.preguntados.deeplink.domain.DeepLink
import com.drabenex.preguntados.elrerio.ElreRioModule
import com.drabenex.preguntados.ui.dashboard.modes.buttons.elrerio.v1.SessionGenerator
import io.reactivex.rxjava3.core.Maybe

class ElreRioDeepLinkParser(private val sessionGenerator: SessionGenerator) : DeepLinkParser {

    override fun execute(context: Context, deeplink: DeepLink): Maybe<Intent> {
        return Maybe.fromCallable {
            startElreRioIntent(this, context)
        }
    }

    /**
     * The link's path and parameters are ignored; only the context feeds both the session and the
     * Intent.
     */
    private fun buildElreRioIntent(context: Context): Intent =
        ElreRioModule.startIntent(context, sessionGenerator.generate(context))

    companion object {
        private fun startElreRioIntent(parser: ElreRioDeepLinkParser, context: Context) =
            parser.buildElreRioIntent(context)
    }
}
