/*
 * Declares reactive calls to check whether migration is done and to record it as done.
 */
package com.drabenex.preguntados.dashboard.core.repository

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single

interface MigrationTokenRepository {
    fun isMigrated(): Single<Boolean>
    fun setAsMigrated(): Completable
}
