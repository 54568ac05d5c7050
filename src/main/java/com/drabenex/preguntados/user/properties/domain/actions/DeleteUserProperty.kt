package com.drabenex.preguntados.user.properties.domain.actions

import com.drabenex.preguntados.user.properties.domain.model.UserPropertyWithContext
import com.drabenex.preguntados.user.properties.domain.repositories.UserPropertiesRepository
import ht.b_2

class DeleteUserProperty(private val userPropertiesRepository: UserPropertiesRepository) {

    /**
     * Deletion is keyed by name and context only; no property value is needed.
     */
    operator fun invoke(userPropertyWithContext: UserPropertyWithContext): b_2 =
        userPropertiesRepository.delete(userPropertyWithContext)

}
