package com.drabenex.ads.core.space

import android.app.Activity
import android.view.ViewGroup

import androidx.lifecycle.LifecycleOwner

import com.drabenex.ads.core.space.domain.AdSpace
import com.drabenex.ads.core.space.domain.EmbeddedAdTargetConfig
import com.drabenex.ads.core.space.domain.FullscreenAdTargetConfig

import java.lang.ref.WeakReference

/**
 * Lifecycle owners are held through WeakReference so an ad in progress does not keep the host from
 * being garbage collected.
 */
interface AdProvider {

    /**
     * @param onShown Callback triggered when the ad was shown.
     * @param onRewarded Callback triggered when the user should be rewarded.
     * @param onDismissed Callback triggered when user dismissed the Ad.
     * @param lifecycleOwner Lifecycle owner of the host.
     **/
    fun showRewarded(
        activity: Activity,
        properties: Map<String, Any>,
        onShown: () -> Unit,
        onRewarded: () -> Unit,
        onDismissed: () -> Unit,
        lifecycleOwner: WeakReference<LifecycleOwner>,
    )

    /**
     * @param onShown Callback triggered when the ad was shown.
     * @param onDismissed Callback triggered when the Ad was dismissed.
     * @param lifecycleOwner Lifecycle owner of the host.
     */
    fun showInterstitial(
        activity: Activity,
        properties: Map<String, Any>,
        onShown: () -> Unit,
        onDismissed: () -> Unit,
        lifecycleOwner: WeakReference<LifecycleOwner>,
    )

    /**
     * Sponsored ads are loaded by ad space name; the matching show calls take the same name.
     */
    fun loadSponsoredBanner(activity: Activity, adSpaceName: String)

    fun loadSponsoredInterstitial(activity: Activity, adSpaceName: String)

    fun showBanner(
        container: ViewGroup,
        properties: Map<String, Any>,
    )

    fun showSponsoredBanner(
        adSpaceName: String,
        container: ViewGroup,
        properties: Map<String, Any>,
    )

    fun showSponsoredInterstitial(
        adSpaceName: String,
        activity: Activity,
        properties: Map<String, Any>,
        onShown: () -> Unit,
        onDismissed: () -> Unit,
    )

    /**
     * onReady is a callback, so it may run after this call returns instead of during it.
     */
    fun doWhenARewardedIsAvailable(onReady: () -> Unit)

    fun hasAnyRewardedLoaded(): Boolean

    /**
     * Each call returns a new AdSpace bound to the given config, or null when there is none;
     * callers should dispose it when done.
     */
    fun embedded(config: EmbeddedAdTargetConfig, adSpace: String): AdSpace?
    fun fullscreen(config: FullscreenAdTargetConfig, adSpace: String): AdSpace?
}
