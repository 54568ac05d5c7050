/*
 * Sends every deep link it receives to the help screen, ignoring its content. The intent is built
 * lazily, when the returned Maybe is subscribed.
 */
package com.drabenex.preguntados.deeplink.parsers

import android.content.Context
import android.content.Intent

import com.drabenex.preguntados.deeplink.domain.DeepLink
import com.drabenex.preguntados.ui.help.HelpActivity

import io.reactivex.rxjava3.core.Maybe

class HelpDeepLinkParser : DeepLinkParser {

    override fun execute(context: Context, deeplink: DeepLink): Maybe<Intent> =
        Maybe.fromCallable { helpIntent(context) }

    companion object {
        private fun helpIntent(context: Context): Intent = HelpActivity.getIntent(context)
    }
}
