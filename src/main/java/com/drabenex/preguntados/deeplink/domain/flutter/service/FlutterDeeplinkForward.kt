/*
 * Contract for passing a deep link on to the Flutter layer.
 */
package com.drabenex.preguntados.deeplink.domain.flutter.service

import com.drabenex.preguntados.deeplink.domain.DeepLink

interface FlutterDeeplinkForward {
    operator fun invoke(deepLink: DeepLink)
}
