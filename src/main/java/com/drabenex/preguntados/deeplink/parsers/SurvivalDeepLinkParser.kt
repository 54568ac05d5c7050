/*
 * Maps a deep link to the survival start intent, which can target a room. The intent is built only
 * when the Maybe is subscribed and is always emitted as a success.
 */
package com.drabenex.preguntados.deeplink.parsers

import android.content.Context
import android.content.Intent
import com.drabenex.preguntados.deeplink.domain.DeepLink
import com.drabenex.preguntados.survival.v2.SurvivalModule
import io.reactivex.rxjava3.core.Maybe
import io.reactivex.rxjava3.core.MaybeEmitter

class SurvivalDeepLinkParser : DeepLinkParser {
    override fun execute(context: Context, deeplink: DeepLink): Maybe<Intent> {
        return Maybe.create { emitter -> emitSurvivalIntent(this, context, deeplink, emitter) }
    }

    fun createSurvivalIntent(context: Context) = SurvivalModule.start(context)

    companion object {
        private fun emitSurvivalIntent(
            survivalDeepLinkParser: SurvivalDeepLinkParser,
            context: Context,
            deeplink: DeepLink,
            emitter: MaybeEmitter<Intent>
        ) {
            val survivalIntent = survivalDeepLinkParser.createSurvivalIntent(context)
            // Copies roomId into the survival_room_id extra, so roomId=42 gives the extra "42";
            // without roomId the intent is emitted as built.
            deeplink.parameters["roomId"]?.let {
                survivalIntent.putExtra("survival_room_id", it)
            }
            emitter.onSuccess(survivalIntent)
        }

    }
}
