/*
 * Opens the gacha trade room when the gacha deep link condition holds for the context, ignoring
 * the link's content; otherwise the Maybe completes without an intent.
 */
package com.drabenex.preguntados.deeplink.parsers

import android.content.Context
import android.content.Intent

import com.drabenex.preguntados.deeplink.domain.DeepLink
import com.drabenex.preguntados.gacha.deeplinking.GachaDeepLinkCondition
import com.drabenex.preguntados.gacha.trade.TradeRoomActivity

import io.reactivex.rxjava3.core.Maybe
import io.reactivex.rxjava3.core.MaybeEmitter

class GachaTradeDeeplinkParser(private val condition: GachaDeepLinkCondition) : DeepLinkParser {

    override fun execute(context: Context, deeplink: DeepLink): Maybe<Intent> {
        return Maybe.create { emitter -> emitTradeIntent(context, emitter) }
    }

    private fun emitTradeIntent(context: Context, emitter: MaybeEmitter<Intent>) {
        // This is checked at subscription time inside Maybe.create, so subscribing again evaluates
        // the condition again.
        if (condition.checkCondition(context)) emitter.onSuccess(newIntent(context))
        else emitter.onComplete()
    }

    private fun newIntent(context: Context) = TradeRoomActivity.getIntent(context)
}
