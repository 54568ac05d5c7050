/*
 * Builds the notification token actions and the repositories and FCM register they use, passing
 * each the given Context. Each call constructs new instances, and the object keeps no state
 * between calls. Clearing receives both the local and the Flutter repository, while storing and
 * reading use one repository each. Token generation pairs the FCM register with the local
 * repository.
 */
package com.drabenex.gamescommon.notification

import android.content.Context
import com.drabenex.gamescommon.login.datasource.LoginDataSource
import com.drabenex.gamescommon.notification.core.ClearNotificationToken
import com.drabenex.gamescommon.notification.core.GetLocalNotificationToken
import com.drabenex.gamescommon.notification.core.RegisterUserNotificationToken
import com.drabenex.gamescommon.notification.core.StoreFlutterNotificationToken
import com.drabenex.gamescommon.notification.core.StoreNotificationToken
import com.drabenex.gamescommon.notification.core.action.GenerateNotificationToken
import com.drabenex.gamescommon.notification.infrastructure.FcmNotificationRegister
import com.drabenex.gamescommon.notification.infrastructure.FlutterLocalTokenRepository
import com.drabenex.gamescommon.notification.infrastructure.LocalTokenRepository

object NotificationFactory {

    @JvmStatic
    fun createClearNotificationRegistration(context: Context) =
        ClearNotificationToken(createLocalTokenRepository(context), createFlutterLocalTokenRepository(context))

    @JvmStatic
    fun createGetLocalNotificationToken(context: Context) =
        GetLocalNotificationToken(createLocalTokenRepository(context))

    /**
     * The data source may be null and is passed on unchanged.
     */
    @JvmStatic
    fun createRegisterUserNotificationToken(
        loginDataSource: LoginDataSource?
    ) = RegisterUserNotificationToken(loginDataSource)

    @JvmStatic
    fun createStoreFlutterNotificationToken(context: Context) =
        StoreFlutterNotificationToken(createFlutterLocalTokenRepository(context))

    @JvmStatic
    fun createStoreNotificationToken(context: Context) =
        StoreNotificationToken(createLocalTokenRepository(context))

    /**
     * Private; only token generation uses it.
     */
    private fun createFcmNotificationRegister(): FcmNotificationRegister =
        FcmNotificationRegister()

    fun createFlutterLocalTokenRepository(context: Context): FlutterLocalTokenRepository =
        FlutterLocalTokenRepository(context)

    fun createGenerateNotificationToken(context: Context) = GenerateNotificationToken(
        createFcmNotificationRegister(),
        createLocalTokenRepository(context)
    )

    fun createLocalTokenRepository(context: Context) =
        LocalTokenRepository(context)
}
