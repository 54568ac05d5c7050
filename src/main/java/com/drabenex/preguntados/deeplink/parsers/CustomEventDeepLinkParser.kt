package com.drabenex.preguntados.deeplink.parsers

import android.content.Context
import android.content.Intent

import com.drabenex.preguntados.braze.Braze
import com.drabenex.preguntados.deeplink.domain.DeepLink

import ht.l_2
import ht.m_2

class CustomEventDeepLinkParser : DeepLinkParser {

    override fun execute(context: Context, deeplink: DeepLink): l_2<Intent> {
        return l_2.d { emitter ->
            emitCustomEvent(context, deeplink, emitter)
        }
    }

    /**
     * Forwards all deep link parameters to Braze as "custom_event", then completes without an
     * intent, so no screen opens.
     */
    private fun emitCustomEvent(context: Context, link: DeepLink, emitter: m_2<Intent>) {
        Braze.provideProcessCustomEvent(context)("custom_event", link.parameters)
        emitter.onComplete()
    }
}
