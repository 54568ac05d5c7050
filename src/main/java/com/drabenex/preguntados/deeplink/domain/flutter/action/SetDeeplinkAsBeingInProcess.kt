package com.drabenex.preguntados.deeplink.domain.flutter.action

import android.net.Uri

import com.drabenex.preguntados.deeplink.domain.DeepLink
import com.drabenex.preguntados.deeplink.domain.flutter.repository.DeeplinkInProcessRepository

class SetDeeplinkAsBeingInProcess(private val repository: DeeplinkInProcessRepository){
    private companion object {
        /**
         * This must keep the preguntados scheme, or building the placeholder DeepLink throws on
         * every call.
         */
        const val MOCK_URI = "preguntados://invite"
    }

    // Stores a placeholder deeplink to flag that one is being processed
    operator fun invoke() = repository.put(DeepLink(Uri.parse(MOCK_URI)))
}
