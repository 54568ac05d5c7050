package com.drabenex.preguntados.user.properties.domain.actions

import com.drabenex.preguntados.user.properties.domain.service.ReturningUserService
import ht.d0_2

class CheckIfReturningUser(private val returningUserService: ReturningUserService) {

    /**
     * Delegates directly to ReturningUserService; no caching or defaulting happens here.
     */
    operator fun invoke(): d0_2<Boolean> = returningUserService.checkIsReturningUser()

}
