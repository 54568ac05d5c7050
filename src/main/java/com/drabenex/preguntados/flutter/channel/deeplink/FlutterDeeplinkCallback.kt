/*
 * Lets a hosting activity receive in-app deeplinks that Flutter asks to navigate to.
 */
package com.drabenex.preguntados.flutter.channel.deeplink

import android.net.Uri

interface FlutterDeeplinkCallback {
    fun onNewDeeplinkReceived(deeplink: Uri)
}
