/*
 * Synchronously asks the service whether the user is returning, passing along a default value
 * chosen by the caller.
 */
package com.drabenex.preguntados.user.properties.domain.actions

import com.drabenex.preguntados.user.properties.domain.service.ReturningUserService

class CheckIfReturningUserOrDefault(private val returningUserService: ReturningUserService) {

    operator fun invoke(defaultValue: Boolean): Boolean
        = returningUserService.checkIfReturningUserOrDefault(defaultValue)

}
