/*
 * Assembles the age restriction and age signal objects by hand from an Android context and shared
 * singletons. createResolveAgeFromSignals builds the widest graph: a Play age signals service, the
 * login data source, its own restriction service, a resolved-age store and an age signals tracker.
 * Both preference-backed stores receive the user id UserModule reports at creation time, so an
 * object built before the user changes keeps the earlier id. Every call creates new instances
 * rather than reusing earlier ones.
 */
package com.drabenex.preguntados.age.restriction.domain

import android.content.Context
import com.drabenex.gamescommon.login.datasource.CredentialsManager
import com.drabenex.gamescommon.login.datasource.LoginDataSource
import com.drabenex.preguntados.age.confirmation.domain.ResolveAgeFromSignals
import com.drabenex.preguntados.age.confirmation.domain.ResolvedAgeStore
import com.drabenex.preguntados.age.confirmation.infrastructure.AgeSignalsService
import com.drabenex.preguntados.age.confirmation.infrastructure.AnalyticsFactory
import com.drabenex.preguntados.age.confirmation.infrastructure.SharedPreferencesResolvedAgeStore
import com.drabenex.preguntados.age.restriction.infrastucture.SharedPreferencesAgeRestrictionStatusRepository
import com.drabenex.preguntados.user.UserModule
import com.google.android.play.agesignals.AgeSignalsManagerFactory

object AgeRestrictionFactory {

    /**
     * Passes the application context so the Play manager does not keep a caller's activity or
     * fragment context.
     */
    fun createAgeSignalsService(context: Context): AgeSignalsService =
        AgeSignalsService(
            AgeSignalsManagerFactory.create(
                context.applicationContext
            )
        )

    /**
     * Calls createService itself, so the resolver gets a separate service instance from any that a
     * view model factory builds.
     */
    fun createResolveAgeFromSignals(context: Context): ResolveAgeFromSignals =
        ResolveAgeFromSignals(
            createAgeSignalsService(context),
            LoginDataSource.getInstance(),
            createService(context),
            createResolvedAgeStore(context),
            AnalyticsFactory.createAgeSignalsTracker(context)
        )

    fun createResolvedAgeStore(context: Context): ResolvedAgeStore =
        SharedPreferencesResolvedAgeStore(
            context,
            UserModule.provideUserId()
        )

    /**
     * The repository is given the current user id, and the service also reads the
     * CredentialsManager singleton.
     */
    fun createService(context: Context): AgeRestrictionService = AgeRestrictionService(
        SharedPreferencesAgeRestrictionStatusRepository(
            context,
            UserModule.provideUserId()
        ),
        CredentialsManager.getInstance()
    )
}
