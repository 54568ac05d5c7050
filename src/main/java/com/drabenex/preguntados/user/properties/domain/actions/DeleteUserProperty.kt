/*
 * Forwards a name-and-context pair to the repository's delete call and returns that Completable
 * without adding any logic.
 */
package com.drabenex.preguntados.user.properties.domain.actions

import com.drabenex.preguntados.user.properties.domain.model.UserPropertyWithContext
import com.drabenex.preguntados.user.properties.domain.repositories.UserPropertiesRepository
import io.reactivex.rxjava3.core.Completable

class DeleteUserProperty(private val userPropertiesRepository: UserPropertiesRepository) {

    operator fun invoke(userPropertyWithContext: UserPropertyWithContext): Completable =
        userPropertiesRepository.delete(userPropertyWithContext)

}
