/*
 * Opens the gacha album only when the gacha deep link condition holds for the context; otherwise
 * the Maybe completes empty. The link's path and parameters are never read.
 */
package com.drabenex.preguntados.deeplink.parsers

import android.content.Context
import android.content.Intent

import com.drabenex.preguntados.deeplink.domain.DeepLink
import com.drabenex.preguntados.gacha.album.GachaAlbumActivity
import com.drabenex.preguntados.gacha.deeplinking.GachaDeepLinkCondition

import io.reactivex.rxjava3.core.Maybe
import io.reactivex.rxjava3.core.MaybeEmitter

class GachaAlbumDeeplinkParser(private val condition: GachaDeepLinkCondition) : DeepLinkParser {

    override fun execute(context: Context, deeplink: DeepLink): Maybe<Intent> {
        return Maybe.create { emitter -> emitAlbumIntent(context, emitter) }
    }

    private fun emitAlbumIntent(context: Context, emitter: MaybeEmitter<Intent>) {
        // The condition is checked on each subscription, because this runs inside Maybe.create
        // rather than directly in execute.
        if (condition.checkCondition(context)) emitter.onSuccess(newIntent(context))
        else emitter.onComplete()
    }

    private fun newIntent(context: Context) = GachaAlbumActivity.getIntent(context)
}
