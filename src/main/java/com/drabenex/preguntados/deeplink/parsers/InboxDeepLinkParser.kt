/*
 * Opens the inbox as a Flutter screen: the intent targets FlutterIntegrationActivity with a new
 * engine, the initial route "inbox" and the shared flutterArgs as Dart entrypoint arguments.
 */
package com.drabenex.preguntados.deeplink.parsers

import android.content.Context
import android.content.Intent

import com.drabenex.preguntados.deeplink.domain.DeepLink
import com.drabenex.preguntados.flutter.FlutterIntegrationActivity
import com.drabenex.preguntados.flutter.channel.flutterArgs

import io.reactivex.rxjava3.core.Maybe

import io.flutter.embedding.android.FlutterFragmentActivity

class InboxDeepLinkParser : DeepLinkParser {

    override fun execute(context: Context, deeplink: DeepLink): Maybe<Intent> =
        Maybe.fromCallable { inboxIntent(context) }

    companion object {

        private fun inboxIntent(context: Context): Intent {
            // NewEngineIntentBuilder makes the activity create its own Flutter engine instead of
            // reusing a cached one.
            return FlutterFragmentActivity.NewEngineIntentBuilder(FlutterIntegrationActivity::class.java)
                .initialRoute("inbox")
                .dartEntrypointArgs(flutterArgs)
                .build(context)
        }
    }
}
