package com.drabenex.preguntados.deeplink.parsers

import android.content.Context
import android.content.Intent

import com.drabenex.preguntados.deeplink.domain.DeepLink
import com.drabenex.preguntados.gacha.album.GachaAlbumActivity
import com.drabenex.preguntados.gacha.deeplinking.GachaDeepLinkCondition

import ht.l_2
import ht.m_2

class GachaAlbumDeeplinkParser(private val condition: GachaDeepLinkCondition) : DeepLinkParser {

    override fun execute(context: Context, deeplink: DeepLink): l_2<Intent> {
        return l_2.d { emitter -> emitAlbumIntent(context, emitter) }
    }

    /**
     * Emits the album intent only when the gacha condition passes for this context; otherwise
     * completes so nothing opens.
     */
    private fun emitAlbumIntent(context: Context, emitter: m_2<Intent>) {
        if (condition.checkCondition(context)) emitter.onSuccess(newIntent(context))
        else emitter.onComplete()
    }

    private fun newIntent(context: Context) = GachaAlbumActivity.getIntent(context)
}
