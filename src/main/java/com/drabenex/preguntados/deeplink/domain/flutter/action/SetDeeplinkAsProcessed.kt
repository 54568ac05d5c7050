/*
 * Clears the stored deep link through the repository, ending its in-process state.
 */
package com.drabenex.preguntados.deeplink.domain.flutter.action

import com.drabenex.preguntados.deeplink.domain.flutter.repository.DeeplinkInProcessRepository

class SetDeeplinkAsProcessed(private val deeplinkInProcessRepository: DeeplinkInProcessRepository){
    operator fun invoke() = deeplinkInProcessRepository.clean()
}
