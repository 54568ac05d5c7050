package com.drabenex.preguntados.deeplink.parsers

import android.content.Context
import android.content.Intent

import com.drabenex.preguntados.deeplink.domain.DeepLink
import com.drabenex.preguntados.gacha.deeplinking.GachaDeepLinkCondition
import com.drabenex.preguntados.gacha.machines.GachaMachineRoomActivity

import ht.l_2
import ht.m_2

class GachaMachineRoomDeeplinkParser(private val condition: GachaDeepLinkCondition) : DeepLinkParser {

    override fun execute(context: Context, deeplink: DeepLink): l_2<Intent> {
        return l_2.d { emitter -> emitMachineRoomIntent(deeplink, context, emitter) }
    }

    private fun emitMachineRoomIntent(link: DeepLink, context: Context, emitter: m_2<Intent>) {
        // The "from" parameter is required as the origin; without it the emitter completes without
        // an intent even when the gacha condition holds.
        val origin = link.parameters["from"]
        if (condition.checkCondition(context) && origin != null) emitter.onSuccess(newIntent(context, origin))
        else emitter.onComplete()
    }

    private fun newIntent(context: Context, origin: String) = GachaMachineRoomActivity.getIntent(context, origin)
}
