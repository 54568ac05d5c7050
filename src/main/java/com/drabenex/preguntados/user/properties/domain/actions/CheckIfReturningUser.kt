/*
 * Exposes the returning-user check as an invocable use case, passing the service's Single through
 * unchanged.
 */
package com.drabenex.preguntados.user.properties.domain.actions

import com.drabenex.preguntados.user.properties.domain.service.ReturningUserService
import io.reactivex.rxjava3.core.Single

class CheckIfReturningUser(private val returningUserService: ReturningUserService) {

    operator fun invoke(): Single<Boolean> = returningUserService.checkIsReturningUser()

}
