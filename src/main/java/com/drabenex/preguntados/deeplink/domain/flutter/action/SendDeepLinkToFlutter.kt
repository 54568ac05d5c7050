/*
 * Deferred action that records a deep link as in process and then forwards it to Flutter.
 */
package com.drabenex.preguntados.deeplink.domain.flutter.action

import com.drabenex.preguntados.deeplink.domain.DeepLink
import com.drabenex.preguntados.deeplink.domain.flutter.repository.DeeplinkInProcessRepository
import com.drabenex.preguntados.deeplink.domain.flutter.service.FlutterDeeplinkForward

import io.reactivex.rxjava3.core.Completable

class SendDeepLinkToFlutter (private val flutterForwardDeeplink:FlutterDeeplinkForward,
                            private val deeplinkInProcessRepository:DeeplinkInProcessRepository){
    operator fun invoke(deeplink: DeepLink): Completable =
        Completable.fromCallable {
            // Stored before forwarding, so the link stays flagged even if forwarding throws;
            // nothing runs until the Completable is subscribed.
            deeplinkInProcessRepository.put(deeplink)
            flutterForwardDeeplink(deeplink)
        }
}
