/*
 * Implements AdProvider with no behavior: load and show calls return without touching their views
 * or invoking any callback, the availability check reports false, and both AdSpace factories
 * return null.
 */
package com.drabenex.ads

import android.app.Activity
import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import com.drabenex.ads.core.space.AdProvider
import com.drabenex.ads.core.space.domain.AdSpace
import com.drabenex.ads.core.space.domain.EmbeddedAdTargetConfig
import com.drabenex.ads.core.space.domain.FullscreenAdTargetConfig
import java.lang.ref.WeakReference

internal class DummyAdProvider : AdProvider {

    /**
     * None of onSuccess, onError or onCanceled fires, so a flow that advances only from these
     * callbacks stalls.
     */
    override fun showRewarded(
        activity: Activity,
        appTrackingProperties: Map<String, Any>,
        onSuccess: () -> Unit,
        onError: () -> Unit,
        onCanceled: () -> Unit,
        lifecycleOwner: WeakReference<LifecycleOwner>
    ) {
    }

    override fun hasAnyRewardedLoaded(): Boolean = false
    /**
     * The completion is dropped, so code waiting here for a rewarded ad never resumes.
     */
    override fun doWhenARewardedIsAvailable(completion: () -> Unit) {}

    override fun showBanner(
        containerView: ViewGroup,
        appTrackingProperties: Map<String, Any>
    ) {
    }

    override fun loadSponsoredInterstitial(activity: Activity, placementId: String) {
    }

    override fun showSponsoredInterstitial(
        placementId: String,
        activity: Activity,
        appTrackingProperties: Map<String, Any>,
        onSuccess: () -> Unit,
        onError: () -> Unit
    ) {
    }

    override fun loadSponsoredBanner(activity: Activity, placementId: String) {
    }

    override fun showSponsoredBanner(
        placementId: String,
        containerView: ViewGroup,
        appTrackingProperties: Map<String, Any>
    ) {
    }

    /**
     * Callers receive null for every target config and name, so they must handle an absent
     * AdSpace.
     */
    override fun embedded(targetConfig: EmbeddedAdTargetConfig, adSpaceName: String): AdSpace? {
        return null
    }

    override fun fullscreen(
        targetConfig: FullscreenAdTargetConfig,
        adSpaceName: String
    ): AdSpace? {
        return null
    }

    /**
     * As with showRewarded, neither callback runs.
     */
    override fun showInterstitial(
        activity: Activity,
        appTrackingProperties: Map<String, Any>,
        onSuccess: () -> Unit,
        onError: () -> Unit,
        lifecycleOwner: WeakReference<LifecycleOwner>
    ) {
    }
}
