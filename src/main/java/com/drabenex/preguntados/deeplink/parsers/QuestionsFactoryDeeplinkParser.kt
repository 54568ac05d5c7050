/*
 * Turns a deep link into the question factory screen's intent, after tracking a navigation event
 * with no properties.
 */
package com.drabenex.preguntados.deeplink.parsers

import android.content.Context
import android.content.Intent
import com.drabenex.preguntados.analytics.core.actions.TrackEvent
import com.drabenex.preguntados.questionsfactory.presentation.QuestionsFactoryActivity
import io.reactivex.Maybe

class QuestionsFactoryDeeplinkParser(private val context: Context,
                                     private val eventTracker: TrackEvent) : DeepLinkParser {

    override fun execute(parameters: Map<String, String>): Maybe<Intent> {
        // Runs eagerly on each execute call, before and regardless of subscription.
        eventTracker("Navigation - View Question Factory", emptyMap<String, String>())
        return Maybe.just(QuestionsFactoryActivity.getIntent(context))
    }

}
