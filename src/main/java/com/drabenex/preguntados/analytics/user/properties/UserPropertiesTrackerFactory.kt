/*
 * Builds a UserPropertiesTracker from the app context, CredentialsManager.getInstance(), the
 * FacebookModule manager, and a CompatPushNotificationInfo on that same context. The !! makes
 * create throw when AndroidComponentsFactory returns no context.
 */
package com.drabenex.preguntados.analytics.user.properties

import com.drabenex.gamescommon.login.datasource.CredentialsManager
import com.drabenex.preguntados.facebook.FacebookModule
import com.drabenex.preguntados.factory.AndroidComponentsFactory

class UserPropertiesTrackerFactory {

    companion object {

        @JvmStatic
        fun create(): PropertiesTracker {
            val context = AndroidComponentsFactory.provideContext()!!
            val credentialsManager = CredentialsManager.getInstance()
            val facebookManager = FacebookModule.getManager()
            val compatPushNotificationInfo = CompatPushNotificationInfo(context)

            return UserPropertiesTracker(context, credentialsManager, facebookManager, compatPushNotificationInfo)
        }
    }
}
