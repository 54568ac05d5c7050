/*
 * Forwards a property and its optional context to the repository's save call and returns that
 * Completable untouched.
 */
package com.drabenex.preguntados.user.properties.domain.actions

import com.drabenex.preguntados.user.properties.domain.model.UserProperty
import com.drabenex.preguntados.user.properties.domain.repositories.UserPropertiesRepository
import io.reactivex.rxjava3.core.Completable

class AddUserProperty(private val userPropertiesRepository: UserPropertiesRepository) {

    /**
     * A null context is passed to the repository as is.
     */
    operator fun invoke(
        userProperty: UserProperty,
        context: String?
    ): Completable = userPropertiesRepository.save(userProperty, context)

}
