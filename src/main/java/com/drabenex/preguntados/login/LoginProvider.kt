/*
 * Assembles the login analytics objects: provideLoginTracker combines an events tracker, a
 * user-properties tracker and the two first-login pieces into a PreguntadosLoginTracker. Each call
 * creates fresh instances, and nothing is cached.
 */
package com.drabenex.preguntados.login

import android.content.Context
import com.drabenex.gamescommon.login.analytics.LoginTracker
import com.drabenex.gamescommon.login.firstlogin.FirstLoginFactory
import com.drabenex.gamescommon.login.firstlogin.FirstLoginTracker
import com.drabenex.gamescommon.login.firstlogin.IsFirstLoginAction
import com.drabenex.gamescommon.login.ui.LoginEventsTracker
import com.drabenex.gamescommon.login.ui.UserPropertiesTracker

object LoginProvider {
    /**
     * JvmStatic lets Java code call this directly on LoginProvider rather than through its
     * INSTANCE.
     */
    @JvmStatic
    fun provideLoginTracker(context: Context): LoginTracker =
        PreguntadosLoginTracker(
            provideLoginEventsTracker(context),
            provideUserPropertiesTracker(context),
            provideIsFirstLoginAction(context),
            provideFirstLoginTracker()
        )

    fun provideFirstLoginTracker(): FirstLoginTracker =
        FirstLoginFactory.createFirstLoginTracker()

    /**
     * Unlike the first-login tracker, which the factory builds with no arguments, this one needs a
     * context.
     */
    fun provideIsFirstLoginAction(context: Context): IsFirstLoginAction =
        FirstLoginFactory.createIsFirstLoginAction(context)

    fun provideLoginEventsTracker(context: Context): LoginEventsTracker =
        LoginEventsTracker(context)

    fun provideUserPropertiesTracker(context: Context): UserPropertiesTracker =
        UserPropertiesTracker(context)
}
