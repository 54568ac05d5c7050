/*
 * Answers the returning-user check with the cached value from the user properties module, which is
 * fetched from UserPropertiesDI on every call.
 */
package com.drabenex.preguntados.gacha.infrastructure

import com.drabenex.preguntados.gacha.core.service.ReturningUserService
import com.drabenex.preguntados.user.properties.infra.config.UserPropertiesDI

class GachaReturningUserService : ReturningUserService {
    override fun isReturningUser(): Boolean =
        UserPropertiesDI.provideUserPropertiesModule().cachedCheckIfReturningUser(false)
}
