/*
 * Bridges UserPropertiesService to UserPropertiesModule: the module's property names are read as
 * tags, and the user is marked invited by adding a property.
 */
package com.drabenex.dashboard.infrastructure.service

import com.drabenex.dashboard.domain.service.UserPropertiesService
import com.drabenex.preguntados.user.properties.UserPropertiesModule
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single

class ApiUserPropertiesService(
    private val userPropertiesModule: UserPropertiesModule
) : UserPropertiesService {

    override fun getUserTags(): Single<List<String>> {
        // Flattens each context's properties into one list of names in context order; names
        // repeated across contexts are kept, and no contexts gives an empty list.
        return userPropertiesModule.getUserProperties()
            .map { contexts: List<UserPropertiesModule.Context> ->
                contexts
                    .asSequence()
                    .flatMap { context -> context.userProperties.asSequence().map { it.name } }
                    .toList()
            }
    }

    override fun tagAsInvited(): Completable {
        // Adds was_invited with the value true and returns the module's Completable as is.
        return userPropertiesModule.addUserProperty(UserPropertiesModule.UserProperty("was_invited", "true"))
    }
}
