/*
 * Opens the gacha machine room when the gacha condition holds and the link has a "from" parameter,
 * passing that value on as the origin. If either is missing, the Maybe completes with no intent.
 */
package com.drabenex.preguntados.deeplink.parsers

import android.content.Context
import android.content.Intent

import com.drabenex.preguntados.deeplink.domain.DeepLink
import com.drabenex.preguntados.gacha.deeplinking.GachaDeepLinkCondition
import com.drabenex.preguntados.gacha.machines.GachaMachineRoomActivity

import io.reactivex.rxjava3.core.Maybe
import io.reactivex.rxjava3.core.MaybeEmitter

class GachaMachineRoomDeeplinkParser(private val condition: GachaDeepLinkCondition) : DeepLinkParser {

    override fun execute(context: Context, deeplink: DeepLink): Maybe<Intent> {
        return Maybe.create { emitter -> emitMachineRoomIntent(deeplink, context, emitter) }
    }

    private fun emitMachineRoomIntent(link: DeepLink, context: Context, emitter: MaybeEmitter<Intent>) {
        val origin = link.parameters["from"]
        // The condition is evaluated first, so a link without "from" still triggers that check; an
        // empty "from" value counts as present.
        if (condition.checkCondition(context) && origin != null) emitter.onSuccess(newIntent(context, origin))
        else emitter.onComplete()
    }

    private fun newIntent(context: Context, origin: String) = GachaMachineRoomActivity.getIntent(context, origin)
}
