/*
 * Implements the user-properties repository on top of the REST client. Every call asks the
 * injected provider for the user id at that moment, so a change of user is picked up on the next
 * call. Writes and deletes pass straight through as Completables. Reads turn each per-context
 * response entry into a domain Context.
 */
package com.drabenex.preguntados.user.properties.infra.repositories

import com.drabenex.preguntados.user.properties.domain.model.Context
import com.drabenex.preguntados.user.properties.domain.model.UserProperty
import com.drabenex.preguntados.user.properties.domain.model.UserPropertyWithContext
import com.drabenex.preguntados.user.properties.domain.repositories.UserPropertiesRepository
import com.drabenex.preguntados.user.properties.infra.rest.RetrofitUserPropertiesClient
import com.drabenex.preguntados.user.properties.infra.rest.UserPropertiesRepresentation
import com.drabenex.preguntados.user.properties.infra.rest.UserPropertyRepresentation
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single

class RetrofitUserPropertiesRepository(private val client: RetrofitUserPropertiesClient, private val userIdProvider: () -> Long) : UserPropertiesRepository {

    /**
     * The context stays nullable here and is carried as context_name in the request body.
     */
    override fun save(userProperty: UserProperty, context: String?): Completable = client.addUserProperty(userIdProvider(), UserPropertyRepresentation(userProperty, context))

    /**
     * Both the property name and its context are needed to find the property to delete.
     */
    override fun delete(userPropertyWithContext: UserPropertyWithContext): Completable = client.deleteUserProperty(userIdProvider(),
            userPropertyWithContext.name,
            userPropertyWithContext.context)

    override fun get(): Single<List<Context>> = client.getUserProperties(userIdProvider()).map { it.toContexts() }

    /**
     * Builds one Context per response entry, in the server's order. An empty response gives an
     * empty list.
     */
    private fun List<UserPropertiesRepresentation>.toContexts() = map { Context(it) }
}
