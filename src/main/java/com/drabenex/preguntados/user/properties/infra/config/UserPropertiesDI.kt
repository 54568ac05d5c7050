/*
 * Wires the user-properties feature together and hands out its actions and services. init must run
 * first, because it stores the context and user-id provider that the lazy API client and every
 * repository read. Each repository is built fresh, but all of them share the single apiClient. The
 * new-user and returning-user services are kept once built, so actions created later share their
 * cached checks. cleanUp drops only the returning-user service, and preload starts that service's
 * check early.
 */
package com.drabenex.preguntados.user.properties.infra.config

import android.annotation.SuppressLint
import android.content.Context
import com.drabenex.preguntados.rest.retrofit.PreguntadosRetrofitFactory
import com.drabenex.preguntados.user.properties.UserPropertiesModule
import com.drabenex.preguntados.user.properties.domain.actions.AddUserProperty
import com.drabenex.preguntados.user.properties.domain.actions.CheckIfReturningUser
import com.drabenex.preguntados.user.properties.domain.actions.CheckIfReturningUserOrDefault
import com.drabenex.preguntados.user.properties.domain.actions.DeleteUserProperty
import com.drabenex.preguntados.user.properties.domain.actions.GetUserProperties
import com.drabenex.preguntados.user.properties.domain.actions.IsNewUser
import com.drabenex.preguntados.user.properties.domain.actions.OnlyShowTutorialForNewUserAction
import com.drabenex.preguntados.user.properties.domain.service.NewUserService
import com.drabenex.preguntados.user.properties.domain.service.ReturningUserService
import com.drabenex.preguntados.user.properties.infra.repositories.RetrofitUserPropertiesRepository
import com.drabenex.preguntados.user.properties.infra.rest.RetrofitUserPropertiesClient
import io.reactivex.rxjava3.core.Completable

@SuppressLint("StaticFieldLeak")
object UserPropertiesDI {

    /**
     * Reading this or userIdProvider before init throws UninitializedPropertyAccessException.
     */
    private lateinit var context: Context
    private var newUserService: NewUserService? = null
    private var returningUserService: ReturningUserService? = null
    private lateinit var userIdProvider: () -> Long

    /**
     * Created on the first repository request, so init must already have set the context.
     */
    val apiClient: RetrofitUserPropertiesClient by lazy {
        createApiClient(context)
    }

    @JvmStatic
    fun init(userIdProvider: () -> Long, context: Context) {
        // This keeps the application context, which lives as long as the process, rather than the
        // caller's context.
        this.context = context.applicationContext
        this.userIdProvider = userIdProvider
    }

    fun createAddUserProperty(): AddUserProperty = AddUserProperty(createRepository())

    /**
     * The next getReturningUserService builds a new service, whose cached result starts as null.
     * The new-user service is kept.
     */
    fun cleanUp() {
        returningUserService = null
    }

    fun createCheckIfReturningUser(): CheckIfReturningUser =
        CheckIfReturningUser(getReturningUserService())

    fun createCheckIfReturningUserOrDefault(): CheckIfReturningUserOrDefault =
        CheckIfReturningUserOrDefault(getReturningUserService())

    fun createDeleteUserProperty(): DeleteUserProperty =
        DeleteUserProperty(createRepository())

    fun createGetUserProperties(): GetUserProperties =
        GetUserProperties(createRepository())

    fun createApiClient(context: Context): RetrofitUserPropertiesClient =
        PreguntadosRetrofitFactory.withDefaultExceptionMapper().createClient(
            context,
            RetrofitUserPropertiesClient::class.java
        )

    fun createIsNewUser(): IsNewUser = IsNewUser(getNewUserService())

    /**
     * The service is created on first call and reused, so IsNewUser and the tutorial action share
     * one instance.
     */
    fun getNewUserService(): NewUserService {
        if (newUserService == null) {
            newUserService = NewUserService(createRepository())
        }
        return newUserService!!
    }

    fun getReturningUserService(): ReturningUserService {
        if (returningUserService == null) {
            returningUserService = ReturningUserService(createRepository())
        }
        return returningUserService!!
    }

    /**
     * Each call yields a new repository, but all of them share apiClient and the user-id provider.
     */
    fun createRepository(): RetrofitUserPropertiesRepository =
        RetrofitUserPropertiesRepository(apiClient, userIdProvider)

    fun createOnlyShowTutorialForNewUserAction(): OnlyShowTutorialForNewUserAction =
        OnlyShowTutorialForNewUserAction(getNewUserService())

    /**
     * Subscribing starts the shared returning-user request. A success fills the cached result used
     * by CheckIfReturningUserOrDefault, and an error reaches this Completable.
     */
    fun preload(): Completable = getReturningUserService().checkIsReturningUser().ignoreElement()

    /**
     * Both returning-user actions receive the same service through getReturningUserService, so
     * they see one result.
     */
    fun provideUserPropertiesModule(): UserPropertiesModule = UserPropertiesModule(
        createAddUserProperty(),
        createDeleteUserProperty(),
        createGetUserProperties(),
        createOnlyShowTutorialForNewUserAction(),
        createCheckIfReturningUser(),
        createCheckIfReturningUserOrDefault(),
        createIsNewUser())
}
