package com.drabenex.preguntados.flutter.channel.notifications

import com.drabenex.preguntados.notifications.local.LocalNotificationClient

/**
 * The client that FlutterLocalNotificationsChannel hands to LocalNotificationsModule: the
 * notification worker asks it whether the screen on display already showed the notification. The
 * Flutter screens run no Dart here (Flutter is a stand-in), so no screen has shown one and the
 * worker posts every notification.
 */
class FlutterLocalNotificationClient : LocalNotificationClient {

    override fun notifiedToCurrentView(): Boolean = false
}
