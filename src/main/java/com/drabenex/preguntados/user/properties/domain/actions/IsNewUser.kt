package com.drabenex.preguntados.user.properties.domain.actions

import com.drabenex.preguntados.user.properties.domain.service.NewUserService
import ht.d0_2

class IsNewUser(private val newUserService: NewUserService) {

    /**
     * Delegates straight to NewUserService with no local state or defaults.
     */
    operator fun invoke(): d0_2<Boolean> = newUserService.checkIsNewUser()

}
