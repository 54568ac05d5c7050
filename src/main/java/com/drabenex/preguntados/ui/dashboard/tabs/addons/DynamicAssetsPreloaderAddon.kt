/*
 * Preloads the remote assets for the trivia pass feature once the set of available features
 * arrives, and hands that set to the ranking module. On each start it subscribes to the features
 * observable on the io scheduler, and an error ends the stream quietly instead of reaching the
 * subscriber. Stop clears the subscriptions so that the next start subscribes afresh, and destroy
 * unregisters the addon from the lifecycle. The toggle that picks which loader to use is read
 * again on every emission.
 */
package com.drabenex.preguntados.ui.dashboard.tabs.addons

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.drabenex.preguntados.dynamicassets.DynamicAssetsModule
import com.drabenex.preguntados.dynamicassets.Feature
import com.drabenex.preguntados.placements.service.FeaturesAvailableObserver
import com.drabenex.preguntados.ranking.RankingModule
import com.drabenex.preguntados.ranking.infrastructure.RankingFeaturesRepository
import com.drabenex.preguntados.toggles.TogglesModule
import com.drabenex.preguntados.ui.dashboard.RemoteAssetsLoader
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.kotlin.addTo
import io.reactivex.rxjava3.schedulers.Schedulers

class DynamicAssetsPreloaderAddon(private val availableFeaturesObserver: FeaturesAvailableObserver) :
    DefaultLifecycleObserver {

    /**
     * Created on first use; clear() in onStop disposes the active subscriptions but leaves the
     * container usable, so later starts can add to it again.
     */
    private val subscriptions by lazy { createSubscriptions() }

    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)
        owner.lifecycle.removeObserver(this)
    }

    override fun onStart(owner: LifecycleOwner) {
        super.onStart(owner)

        availableFeaturesObserver.getObservable()
            .subscribeOn(Schedulers.io())
            .onErrorComplete()
            .subscribe {
                // No observeOn is applied, so this runs on whatever thread the observable emits
                // on, not on the main thread by design.
                preloadFeatures(it)
            }
            .addTo(subscriptions)
    }

    override fun onStop(owner: LifecycleOwner) {
        super.onStop(owner)
        subscriptions.clear()
    }

    private fun createSubscriptions(): CompositeDisposable {
        return CompositeDisposable()
    }

    fun preloadFeatures(availableFeatures: Set<String>) {
        // The repository is replaced on every emission, so ranking always sees the latest feature
        // set.
        RankingModule.setFeaturesRepository(RankingFeaturesRepository(availableFeatures))

        // Only "triviapass" triggers a preload; any other feature only reaches the ranking
        // repository.
        if (availableFeatures.contains("triviapass")) {
            if (isMultiplePreloadEnabled()) {
                DynamicAssetsModule.preload(Feature.TRIVIA_PASS)
            } else {
                RemoteAssetsLoader.preload(Feature.TRIVIA_PASS)
            }
        }
    }

    /**
     * Passes false as the default, so a toggle that cannot be found falls back to
     * RemoteAssetsLoader.
     */
    fun isMultiplePreloadEnabled() = TogglesModule.getTogglesService()
        .find("is_dynamic_assets_multiple_preload_enabled", false)
        .isEnabled
}
