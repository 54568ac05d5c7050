package com.drabenex.preguntados.ranking.infrastructure

import com.drabenex.preguntados.ranking.TopPlayersConditions
import com.drabenex.preguntados.user.properties.infra.config.UserPropertiesDI

/**
 * A player counts as new when the user properties say so; a failed check counts as not new.
 */
class NewPlayersTopPlayersConditions : TopPlayersConditions {

    override fun isNewUser(): Boolean =
        UserPropertiesDI.provideUserPropertiesModule()
            .isNewUser()
            .onErrorReturnItem(false)
            .blockingGet()
}
