/*
 * Pairs a referral's context-only BaseDependencies, built at once, with FullDependencies, which
 * exist only after init supplies analytics, the connection service and the ad settings.
 */
package com.drabenex.preguntados.attempts.infrastructure.di

import android.content.Context
import com.drabenex.preguntados.attempts.core.service.AttemptsConnectionService
import com.drabenex.preguntados.attempts.core.tracking.Analytics

class DiModule(applicationContext : Context, private val referral : String) {

    val baseDependencies = BaseDependencies(applicationContext, referral)
    var fullDependencies: FullDependencies? = null

    /**
     * Throws AttemptsDependenciesException naming the referral when init has not run.
     */
    fun fullDependenciesOrThrow(): FullDependencies = fullDependencies ?: throw AttemptsDependenciesException(referral)

    fun hasFullDependencies(): Boolean = fullDependencies != null

    /**
     * Each call builds a fresh FullDependencies over the same baseDependencies.
     */
    fun init(applicationContext : Context, analytics: Analytics, attemptsConnectionService: AttemptsConnectionService, adSpaceName: String, placementReward: String) {
        fullDependencies = FullDependencies(applicationContext, baseDependencies, analytics, attemptsConnectionService, adSpaceName, placementReward)
    }

}
