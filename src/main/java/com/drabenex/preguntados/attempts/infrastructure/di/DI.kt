/*
 * Keeps one DiModule per referral string for the life of the object, and lets callers initialise a
 * module and check whether it is ready.
 */
package com.drabenex.preguntados.attempts.infrastructure.di

import android.content.Context
import com.drabenex.preguntados.attempts.core.service.AttemptsConnectionService
import com.drabenex.preguntados.attempts.core.tracking.Analytics
import com.drabenex.preguntados.attempts.presentation.adloader.InMemoryAdLoaderRepository

object DI {

    internal val inMemoryAdLoaderRepository : InMemoryAdLoaderRepository by lazy { InMemoryAdLoaderRepository() }
    private val modules = mutableMapOf<String, DiModule>()

    /**
     * Creates and caches the module on the first request for a referral; later calls for that
     * referral ignore the context they pass.
     */
    fun getModule(applicationContext: Context, referral: String) =
            modules[referral]
            ?: DiModule(applicationContext, referral).also { modules[referral] = it }

    /**
     * A repeat call replaces the module's FullDependencies and keeps its BaseDependencies.
     */
    fun initDiModule(applicationContext: Context, referral: String, analytics: Analytics, attemptsConnectionService: AttemptsConnectionService, adSpaceName: String, placementReward: String) =
            getModule(applicationContext, referral).init(applicationContext, analytics, attemptsConnectionService, adSpaceName, placementReward)

    /**
     * Returns false both for unknown referrals and for modules whose init has never run.
     */
    fun isInitialized(referral: String) = modules[referral]?.hasFullDependencies() ?: false

}
