package com.drabenex.preguntados.trivialive.v2.injection

import android.content.Context
import com.drabenex.preguntados.trivialive.v2.core.tracker.AccountAnalytics
import com.drabenex.preguntados.trivialive.v2.di.ScreenAccountAnalytics
import com.drabenex.preguntados.trivialive.v3.factory.ActionFactory

/**
 * What trivia live v2's account screen takes: its analytics (the account shown, before its balance is loaded, and
 * the cash outs), from the app's trivia live factory (v3's).
 */
object Injector {
    fun provideAccountAnalytics(context: Context): AccountAnalytics =
            ScreenAccountAnalytics(ActionFactory.INSTANCE.`accountAnalytics$trivialive_release`(context)) {
                trackShowAccount("")
            }
}
