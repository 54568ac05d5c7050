/*
 * Reports true whenever the shared repository currently returns any deep link.
 */
package com.drabenex.preguntados.deeplink.domain.flutter.action

import com.drabenex.preguntados.deeplink.domain.flutter.repository.DeeplinkInProcessRepository

class IsDeeplinkInProcess(private val deeplinkInProcessRepository: DeeplinkInProcessRepository) {
    operator fun invoke() = deeplinkInProcessRepository.find() != null
}
