/*
 * Opens tug of war only when its feature toggle is on, and records the start when it does. The
 * toggle is read at subscription. An enabled toggle yields the intent and triggers the success
 * hooks; a disabled one completes empty.
 */
package com.drabenex.preguntados.deeplink.parsers

import android.content.Context
import android.content.Intent
import com.drabenex.preguntados.deeplink.domain.DeepLink
import com.drabenex.preguntados.placements.LastCheck
import com.drabenex.preguntados.toggles.domain.service.TogglesService
import com.drabenex.preguntados.tugofwar.TugOfWar
import com.drabenex.preguntados.tugofwar.v1.TugOfWarModule
import io.reactivex.rxjava3.core.Maybe
import io.reactivex.rxjava3.core.MaybeEmitter
import io.reactivex.rxjava3.functions.Consumer

class TugOfWarDeepLinkParser(
    private val toggleService: TogglesService,
    private val lastCheck: LastCheck
) : DeepLinkParser {

    override fun execute(context: Context, deeplink: DeepLink): Maybe<Intent> {
        return Maybe.create { emitter -> emitIfEnabled(this, context, emitter) }
            .doOnSuccess(object : Consumer<Intent> {
                override fun accept(it: Intent) {
                    TugOfWarModule.onStartIntentExecuted()
                    lastCheck.updateToNow()
                }
            })
    }

    /**
     * A missing toggle defaults to disabled through the false fallback.
     */
    fun getToggle() = toggleService.find("is_tug_of_war_enabled", false)

    fun createTugOfWarIntent(context: Context) = TugOfWar.getIntent(context)

    companion object {
        private fun emitIfEnabled(
            tugOfWarDeepLinkParser: TugOfWarDeepLinkParser,
            context: Context,
            emitter: MaybeEmitter<Intent>,
        ) {
            val toggle = tugOfWarDeepLinkParser.getToggle()
                .takeIf { it.isEnabled }

            if (toggle != null) {
                emitter.onSuccess((tugOfWarDeepLinkParser.createTugOfWarIntent(context)))
            } else {
                // Completing without a value tells the caller that no intent applies.
                emitter.onComplete()
            }
        }

    }
}
