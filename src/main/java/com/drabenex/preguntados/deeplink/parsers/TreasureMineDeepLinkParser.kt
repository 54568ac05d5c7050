/*
 * Maps a deep link to the treasure mine start intent and ignores the link's contents. The intent
 * is built lazily on subscription, using the injected credentials manager.
 */
package com.drabenex.preguntados.deeplink.parsers

import android.content.Context
import android.content.Intent
import com.drabenex.gamescommon.login.datasource.CredentialsManager
import com.drabenex.preguntados.deeplink.domain.DeepLink
import com.drabenex.preguntados.treasuremine.infrastructure.di.TreasureMineModule
import com.drabenex.preguntados.ui.dashboard.modes.buttons.ladder.v1.infrastructure.PreguntadosSessionInfoProvider
import io.reactivex.rxjava3.core.Maybe

class TreasureMineDeepLinkParser(
    private val credentialsManager: CredentialsManager,
) : DeepLinkParser {

    override fun execute(context: Context, deeplink: DeepLink): Maybe<Intent> {
        return Maybe.fromCallable { createTreasureMineIntent(this, context) }
    }

    companion object {
        /**
         * Wraps the parser's credentials manager in a new PreguntadosSessionInfoProvider on every
         * call, so each subscription gets its own provider instance.
         */
        private fun createTreasureMineIntent(
            treasureMineDeepLinkParser: TreasureMineDeepLinkParser,
            context: Context,
        ) =
            TreasureMineModule.start(
                context,
                PreguntadosSessionInfoProvider(treasureMineDeepLinkParser.credentialsManager),
            )
    }
}
