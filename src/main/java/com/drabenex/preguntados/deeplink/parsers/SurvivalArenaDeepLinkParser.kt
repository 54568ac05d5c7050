/*
 * Maps any deep link to the survival arena start intent and ignores the link's path and
 * parameters.
 */
package com.drabenex.preguntados.deeplink.parsers

import android.content.Context
import android.content.Intent
import com.drabenex.preguntados.deeplink.domain.DeepLink
import com.drabenex.preguntados.survivalarena.SurvivalArenaModule
import io.reactivex.rxjava3.core.Maybe
import io.reactivex.rxjava3.core.MaybeEmitter

class SurvivalArenaDeepLinkParser : DeepLinkParser {
    override fun execute(context: Context, deeplink: DeepLink): Maybe<Intent> {
        // Nothing runs until subscription, and the Maybe then ends in success with the intent,
        // never empty; if start throws, Maybe.create reports the throw as an error.
        return Maybe.create { emitter -> emitArenaIntent(this, context, emitter) }
    }

    fun createArenaIntent(context: Context) = SurvivalArenaModule.start(context)

    companion object {
        private fun emitArenaIntent(
            survivalArenaDeepLinkParser: SurvivalArenaDeepLinkParser,
            context: Context,
            emitter: MaybeEmitter<Intent>
        ) {
            emitter.onSuccess(survivalArenaDeepLinkParser.createArenaIntent(context))
        }

    }
}
