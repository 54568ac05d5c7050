package com.drabenex.preguntados.deeplink.parsers

import android.content.Context
import android.content.Intent
import com.drabenex.preguntados.deeplink.domain.DeepLink
import com.drabenex.preguntados.survival.v2.SurvivalModule
import ht.l_2
import ht.m_2

class SurvivalDeepLinkParser : DeepLinkParser {
    override fun execute(context: Context, deeplink: DeepLink): l_2<Intent> {
        return l_2.d { emitter -> emitSurvivalIntent(this, context, deeplink, emitter) }
    }

    fun createSurvivalIntent(context: Context) = SurvivalModule.start(context)

    companion object {
        private fun emitSurvivalIntent(
            survivalDeepLinkParser: SurvivalDeepLinkParser,
            context: Context,
            deeplink: DeepLink,
            emitter: m_2<Intent>
        ) {
            val survivalIntent = survivalDeepLinkParser.createSurvivalIntent(context)
            // roomId is optional; when present it goes under the survival_room_id extra, and the
            // receiving screen must read that exact key.
            deeplink.parameters["roomId"]?.let {
                survivalIntent.putExtra("survival_room_id", it)
            }
            // Extras have to be added before this call, since the intent is handed on here.
            emitter.onSuccess(survivalIntent)
        }

    }
}
