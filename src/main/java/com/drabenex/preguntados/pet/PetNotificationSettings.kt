package com.drabenex.preguntados.pet

import androidx.core.app.NotificationManagerCompat
import com.drabenex.preguntados.factory.AndroidComponentsFactory

/**
 * The app's answer to PetModule: pet notifications show only while the player allows the app's
 * notifications.
 */
class PetNotificationSettings : NotificationSettings {

    override fun canShowNotification(): Boolean =
        NotificationManagerCompat.from(AndroidComponentsFactory.provideContext()).areNotificationsEnabled()
}
