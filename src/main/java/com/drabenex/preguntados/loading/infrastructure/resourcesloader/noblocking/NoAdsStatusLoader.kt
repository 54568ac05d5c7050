/*
 * Starts preloading the no-ads status in the background for non-pro builds and always returns a
 * Completable that has already completed. Pro builds skip the work entirely.
 */
package com.drabenex.preguntados.loading.infrastructure.resourcesloader.noblocking

import android.content.Context
import com.drabenex.gamescommon.login.datasource.CredentialsManager
import com.drabenex.preguntados.core.infrastructure.clock.InstanceCache
import com.drabenex.preguntados.factory.AppVersion
import com.drabenex.preguntados.loading.domain.resourcesloader.NonBlockingLoader
import com.drabenex.preguntados.noads.module.NoAdsModule
import io.reactivex.rxjava3.core.Completable
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.rx2.rxCompletable

class NoAdsStatusLoader(private val context: Context) : NonBlockingLoader {
    override fun load(): Completable {
        val appVersion = InstanceCache.get(AppVersion::class.java)
        // Pro versions return at once without touching NoAdsModule.
        if (appVersion.isPro) {
            return Completable.complete()
        }
        // Fire and forget: loading does not wait for the status
        rxCompletable {
            // A function is passed instead of a fixed id, so the user id is read from
            // CredentialsManager each time NoAdsModule calls it. Errors are turned into completion
            // and the subscription is not kept.
            NoAdsModule.preloadNoAdsStatus(context) { getCurrentUserId() }
        }.subscribeOn(Schedulers.io())
            .onErrorComplete()
            .subscribe()
        return Completable.complete()
    }

    private fun getCurrentUserId() = CredentialsManager.getInstance().userId
}
