/*
 * Preloads the dashboard as a loading step. onErrorComplete turns any preload failure into normal
 * completion, so a failed preload never fails loading.
 */
package com.drabenex.preguntados.loading.infrastructure.resourcesloader.noblocking

import com.drabenex.preguntados.loading.domain.action.PreloadDashboard
import com.drabenex.preguntados.loading.domain.resourcesloader.NonBlockingLoader
import io.reactivex.rxjava3.core.Completable

class DashboardLoader(private val preloadDashboard: PreloadDashboard):NonBlockingLoader {
    override fun load(): Completable {
       return preloadDashboard()
               .onErrorComplete()
    }
}
