package com.drabenex.preguntados.deeplink.domain.flutter.action

import com.drabenex.preguntados.deeplink.domain.DeepLink
import com.drabenex.preguntados.deeplink.domain.flutter.repository.DeeplinkInProcessRepository
import com.drabenex.preguntados.deeplink.domain.flutter.service.FlutterDeeplinkForward

import ht.b_2

class SendDeepLinkToFlutter (private val flutterForwardDeeplink:FlutterDeeplinkForward,
                            private val deeplinkInProcessRepository:DeeplinkInProcessRepository){
    operator fun invoke(deeplink: DeepLink): b_2 =
        b_2.B {
            // It is stored before forwarding, so it stays marked in process even if forwarding
            // throws.
            deeplinkInProcessRepository.put(deeplink)
            flutterForwardDeeplink(deeplink)
        }
}
