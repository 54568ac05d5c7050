/*
 * Turns a deep link into a Braze custom event named "custom_event" that carries all of the link's
 * parameters. It then completes without an intent, so no screen opens.
 */
package com.drabenex.preguntados.deeplink.parsers

import android.content.Context
import android.content.Intent

import com.drabenex.preguntados.braze.Braze
import com.drabenex.preguntados.deeplink.domain.DeepLink

import io.reactivex.rxjava3.core.Maybe
import io.reactivex.rxjava3.core.MaybeEmitter

class CustomEventDeepLinkParser : DeepLinkParser {

    override fun execute(context: Context, deeplink: DeepLink): Maybe<Intent> {
        return Maybe.create { emitter ->
            emitCustomEvent(context, deeplink, emitter)
        }
    }

    private fun emitCustomEvent(context: Context, link: DeepLink, emitter: MaybeEmitter<Intent>) {
        // The processor is fetched again on every subscription, because this runs inside
        // Maybe.create.
        Braze.provideProcessCustomEvent(context).invoke("custom_event", link.parameters)
        emitter.onComplete()
    }
}
