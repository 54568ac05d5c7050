/*
 * Decides whether the current user is new by reading every context from the repository and looking
 * for a context named product that holds a property named new_user.
 */
package com.drabenex.preguntados.user.properties.domain.service

import com.drabenex.preguntados.user.properties.domain.model.Context
import com.drabenex.preguntados.user.properties.domain.repositories.UserPropertiesRepository
import io.reactivex.rxjava3.core.Single

class NewUserService(
    private val usesPropertiesRepository: UserPropertiesRepository
) {
    fun hasNewUserProperty(context: Context): Boolean =
        context.userProperties.any { it.name == NEW_USER_PROPERTY }

    fun hasNewUserContext(contexts: List<Context>): Boolean =
        contexts.any { it.name == PRODUCT_CONTEXT && hasNewUserProperty(it) }

    fun checkIsNewUser(): Single<Boolean> {
        return usesPropertiesRepository.get()
            .map { hasNewUserContext(it) }
            .cache()
    }

    companion object {
        private const val NEW_USER_PROPERTY = "new_user"
        private const val PRODUCT_CONTEXT = "product"
    }
}
