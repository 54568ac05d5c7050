/*
 * Facade over the user-properties domain actions. Each method forwards to one injected action and
 * translates between the nested public types and the domain model. Writes return Completable,
 * queries return Single, and cachedCheckIfReturningUser answers synchronously.
 */
package com.drabenex.preguntados.user.properties

import com.drabenex.preguntados.user.properties.domain.actions.AddUserProperty
import com.drabenex.preguntados.user.properties.domain.actions.CheckIfReturningUser
import com.drabenex.preguntados.user.properties.domain.actions.CheckIfReturningUserOrDefault
import com.drabenex.preguntados.user.properties.domain.actions.DeleteUserProperty
import com.drabenex.preguntados.user.properties.domain.actions.GetUserProperties
import com.drabenex.preguntados.user.properties.domain.actions.IsNewUser
import com.drabenex.preguntados.user.properties.domain.actions.OnlyShowTutorialForNewUserAction
import com.drabenex.preguntados.user.properties.domain.model.Context as UserPropertiesContext
import com.drabenex.preguntados.user.properties.domain.model.UserPropertyWithContext
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single

class UserPropertiesModule(
    private val addUserPropertyAction: AddUserProperty,
    private val deleteUserPropertyAction: DeleteUserProperty,
    private val getUserPropertiesAction: GetUserProperties,
    private val onlyShowTutorialForNewUserAction: OnlyShowTutorialForNewUserAction,
    private val checkIfReturningUserAction: CheckIfReturningUser,
    private val checkIfReturningUserOrDefaultAction: CheckIfReturningUserOrDefault,
    private val isNewUserAction: IsNewUser
) {

    /**
     * The property is converted to the domain model before the action runs, and context is passed
     * on as given, including null.
     */
    fun addUserProperty(userProperty: UserProperty, context: String? = null): Completable =
        addUserPropertyAction(userProperty.toDomain(), context)

    /**
     * Returns a plain Boolean instead of a Single; defaultValue is handed to the action unchanged.
     */
    fun cachedCheckIfReturningUser(defaultValue: Boolean): Boolean =
        checkIfReturningUserOrDefaultAction(defaultValue)

    fun checkIfReturningUser(): Single<Boolean> =
        checkIfReturningUserAction()

    fun deleteUserProperty(name: String, context: String): Completable =
        deleteUserPropertyAction(UserPropertyWithContext(name, context))

    fun getUserProperties(): Single<List<Context>> =
        getUserPropertiesAction().map(ContextMapper)

    fun isNewUser(): Single<Boolean> =
        isNewUserAction()

    /**
     * Both blocks are passed through to the action, which decides whether to run either one; this
     * method calls neither.
     */
    fun onlyShowTutorialForNewUser(
        shouldShowTutorialBlock: () -> Boolean,
        skipTutorialBlock: () -> Unit
    ): Single<Boolean> =
        onlyShowTutorialForNewUserAction(shouldShowTutorialBlock, skipTutorialBlock)

    data class UserProperty(val name: String, val value: String) {
        internal fun toDomain() = com.drabenex.preguntados.user.properties.domain.model.UserProperty(
            name,
            value
        )
    }

    data class Context(val name: String, val userProperties: List<UserProperty>)

    /**
     * Implements the RxJava Function interface so it can be passed directly to Single.map. The
     * result keeps the order of the contexts and of the properties in each, and an empty list maps
     * to an empty list.
     */
    private object ContextMapper :
        io.reactivex.rxjava3.functions.Function<List<UserPropertiesContext>, List<Context>> {

        override fun apply(domainContexts: List<UserPropertiesContext>): List<Context> {
            return domainContexts.map { domainContext ->
                Context(
                    domainContext.name,
                    domainContext.userProperties.map { UserProperty(it.name, it.value) }
                )

            }
        }

    }

}
