package com.drabenex.preguntados.trivialive.v2.di

import android.content.Context
import com.drabenex.preguntados.trivialive.v2.core.tracker.AccountAnalytics
import com.drabenex.preguntados.trivialive.v3.factory.ActionFactory
import com.drabenex.preguntados.trivialive.v3.toc.core.action.FindTermsOfService

/**
 * What trivia live v2's menu takes: its analytics (the menu shown) and the terms of service, from the app's trivia
 * live factory (v3's).
 */
object Dependencies {
    fun provideAccountAnalytics(context: Context): AccountAnalytics =
            ScreenAccountAnalytics(ActionFactory.INSTANCE.`accountAnalytics$trivialive_release`(context)) { trackShowMenu() }

    fun provideTermsOfServiceDependency(context: Context): FindTermsOfService =
            ActionFactory.INSTANCE.`findTermsOfService$trivialive_release`(context)
}
