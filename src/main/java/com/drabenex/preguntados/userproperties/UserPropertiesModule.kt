/*
 * Exposes user property operations as RxJava streams by delegating to three injected actions,
 * which are called directly as functions. Calls convert between the public nested models and the
 * domain models of the same names: adds turn a public property into a domain one, deletes name a
 * property plus its context, and reads rebuild each domain context as a public one.
 */
package com.drabenex.preguntados.userproperties

import com.drabenex.preguntados.userproperties.domain.actions.AddUserProperty
import com.drabenex.preguntados.userproperties.domain.actions.DeleteUserProperty
import com.drabenex.preguntados.userproperties.domain.actions.GetUserProperties
import com.drabenex.preguntados.userproperties.domain.model.UserPropertyWithContext

import io.reactivex.Completable
import io.reactivex.Single

class UserPropertiesModule internal constructor(
    private val addUserPropertyAction: AddUserProperty,
    private val deleteUserPropertyAction: DeleteUserProperty,
    private val getUserPropertiesAction: GetUserProperties
) {
    /**
     * The context defaults to null and is passed to the action unchanged, so a caller may add a
     * property without any context, unlike delete.
     */
    fun addUserProperty(userProperty: UserProperty, context: String? = null): Completable {
        return addUserPropertyAction(userProperty.toDomain(), context)
    }

    fun deleteUserProperty(name: String, context: String): Completable {
        return deleteUserPropertyAction(UserPropertyWithContext(name, context))
    }

    fun getUserProperties(): Single<List<Context>> {
        // Maps the domain contexts to this module's public models
        return getUserPropertiesAction().map {
            // The outer map transforms the Single's emitted list and the inner maps convert each
            // context and its properties; an empty list emits an empty list.
            it.map { context ->
                Context(
                    context.name,
                    context.userProperties.map { userProperty ->
                        UserProperty(userProperty.name, userProperty.value)
                    }
                )
            }
        }
    }

    data class UserProperty(
        val name: String,
        val value: String
    ) {
        /**
         * Fully qualified because this nested UserProperty hides the domain class with the same
         * name.
         */
        internal fun toDomain(): com.drabenex.preguntados.userproperties.domain.model.UserProperty {
            return com.drabenex.preguntados.userproperties.domain.model.UserProperty(name, value)
        }
    }

    data class Context(
        val name: String,
        val userProperties: List<UserProperty>
    )
}
