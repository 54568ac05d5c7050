/*
 * Gives the avatar module its toggle and user services, building a new wrapper on each call.
 */
package com.drabenex.preguntados.avatar.infrastructure.factory

import com.drabenex.preguntados.avatar.core.service.UserService
import com.drabenex.preguntados.avatar.infrastructure.service.ToggleService
import com.drabenex.preguntados.toggles.TogglesModule
import com.drabenex.preguntados.user.UserModule

object ServiceFactory {
    fun toggleService() = ToggleService(TogglesModule.getTogglesService())

    /**
     * UserModule is handed over as the object itself, not as a service taken from it.
     */
    fun userService() = UserService(UserModule)
}
