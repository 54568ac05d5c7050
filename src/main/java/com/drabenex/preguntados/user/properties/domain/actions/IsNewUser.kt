/*
 * Exposes the new-user check as an invocable use case that returns the service's Single unchanged.
 */
package com.drabenex.preguntados.user.properties.domain.actions

import com.drabenex.preguntados.user.properties.domain.service.NewUserService
import io.reactivex.rxjava3.core.Single

class IsNewUser(private val newUserService: NewUserService) {

    operator fun invoke(): Single<Boolean> = newUserService.checkIsNewUser()

}
