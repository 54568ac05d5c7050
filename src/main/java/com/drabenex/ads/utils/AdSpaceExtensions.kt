/*
 * Builds fullscreen and embedded ad spaces from a fragment or an activity. It first checks whether
 * the no-ads setting hides the named space, and if so returns null. Each builder lets the caller
 * adjust a configurator in a lambda, then turns it into a target config for the ad provider.
 * Fullscreen spaces then go through the capping provider together with a placement.
 * Optional-returning overloads wrap the same builders, with Consumer configurators, for Java
 * callers, and other helpers read a space's status, run code only when it is available, and react
 * to its dismissal events.
 */
package com.drabenex.ads.utils

import android.app.Activity
import android.view.ViewGroup
import androidx.activity.ComponentActivity
import androidx.fragment.app.Fragment
import com.annimon.stream.Optional
import com.drabenex.ads.AdsModule
import com.drabenex.ads.core.space.domain.AdSpace
import com.drabenex.ads.core.space.domain.AdSpaceEvent
import com.drabenex.ads.core.space.domain.AdSpaceEventType
import com.drabenex.ads.core.space.domain.AdStatus
import com.drabenex.ads.core.utils.Observer
import com.drabenex.ads.interstitial.capping.CappingProvider
import com.drabenex.preguntados.noads.module.NoAdsModule
import com.drabenex.preguntados.toggles.domain.service.TogglesService
import com.annimon.stream.function.Consumer

fun Fragment.fullscreenAdSpace(
    adSpaceName: String,
    fullscreenSpaceConfigurator: FullscreenAdSpaceConfigurator.() -> Unit = ::defaultFullscreenConfigurator
): AdSpace? {
    // A fragment with no activity yields null, with no no-ads check and no provider call.
    val hostingActivity = activity
    return if (hostingActivity != null) {
        if (shouldInterceptAds(hostingActivity, adSpaceName)) {
            return null
        } else {
            val configurator = FullscreenAdSpaceConfigurator(hostingActivity, this)
            return createFullscreenAdSpace(hostingActivity, configurator, adSpaceName, fullscreenSpaceConfigurator)
        }
    } else null
}

private fun defaultFullscreenConfigurator(configurator: FullscreenAdSpaceConfigurator) {
    // Apply default. No changes at all.
}

fun Fragment.embeddedAdSpace(
    adSpaceName: String,
    targetViewGroup: ViewGroup,
    embeddedSpaceConfigurator: EmbeddedAdSpaceConfigurator.() -> Unit = ::defaultEmbeddedConfigurator
): AdSpace? {
    val hostingActivity = activity
    return if (hostingActivity != null) {
        if (shouldInterceptAds(hostingActivity, adSpaceName)) {
            return null
        } else {
            val configurator = EmbeddedAdSpaceConfigurator(hostingActivity, targetViewGroup, this)
            return createEmbeddedAdSpace(hostingActivity, configurator, adSpaceName, embeddedSpaceConfigurator)
        }
    } else null
}

private fun defaultEmbeddedConfigurator(configurator: EmbeddedAdSpaceConfigurator) {
    // Apply default. No changes at all.
}

fun ComponentActivity?.fullscreenAdSpace(
    adSpaceName: String,
    fullscreenSpaceConfigurator: FullscreenAdSpaceConfigurator.() -> Unit = ::defaultActivityFullscreenConfigurator
): AdSpace? {
    // The let block returns on every path, so the elvis return only runs when the activity itself
    // is null.
    this?.let {
        if (shouldInterceptAds(it, adSpaceName)) {
            return null
        } else {
            val configurator = FullscreenAdSpaceConfigurator(it, it)
            return createFullscreenAdSpace(it, configurator, adSpaceName, fullscreenSpaceConfigurator)
        }
    } ?: return null
}

fun defaultActivityFullscreenConfigurator(configurator: FullscreenAdSpaceConfigurator) {
    // Apply default. No changes at all.
}

fun ComponentActivity?.embeddedAdSpace(
    adSpaceName: String,
    targetViewGroup: ViewGroup,
    embeddedSpaceConfigurator: EmbeddedAdSpaceConfigurator.() -> Unit = ::defaultActivityEmbeddedConfigurator
): AdSpace? {
    this?.let {
        if (shouldInterceptAds(it, adSpaceName)) {
            return null
        } else {
            val configurator = EmbeddedAdSpaceConfigurator(it, targetViewGroup, it)
            return createEmbeddedAdSpace(it, configurator, adSpaceName, embeddedSpaceConfigurator)
        }
    } ?: return null
}

private fun defaultActivityEmbeddedConfigurator(configurator: EmbeddedAdSpaceConfigurator) {
    // Apply default. No changes at all.
}

/**
 * True only when no-ads is on and the no-ads module rules this space name out; when no-ads is off,
 * every space goes ahead.
 */
fun shouldInterceptAds(activity: Activity, adSpaceName: String): Boolean {
    return isNoAdsEnabled() && !NoAdsModule.shouldShowAdSpace(activity.applicationContext, adSpaceName)
}

/**
 * A null space counts as not available, because the safe call yields null, which is not AVAILABLE.
 */
fun AdSpace?.isAvailable() =
    this?.status() == AdStatus.AVAILABLE

/**
 * Optional wrappers for Java callers: an empty Optional means that no-ads withheld the space, the
 * activity was null, or no space was produced.
 */
fun fullscreenAdSpace(adSpaceName: String, activity: ComponentActivity?): Optional<AdSpace> =
    Optional.ofNullable(activity.fullscreenAdSpace(adSpaceName))

fun embeddedAdSpace(
    adSpaceName: String,
    activity: ComponentActivity?,
    targetViewGroup: ViewGroup
): Optional<AdSpace> =
    Optional.ofNullable(activity.embeddedAdSpace(adSpaceName, targetViewGroup))

fun fullscreenAdSpace(
    adSpaceName: String,
    activity: ComponentActivity?,
    fullscreenSpaceConfigurator: Consumer<FullscreenAdSpaceConfigurator>
): Optional<AdSpace> =
    Optional.ofNullable(activity.fullscreenAdSpace(adSpaceName) { fullscreenSpaceConfigurator.accept(this) })

fun fullscreenAdSpace(adSpaceName: String, fragment: Fragment?): Optional<AdSpace> =
    Optional.ofNullable(fragment?.fullscreenAdSpace(adSpaceName))

/**
 * Unlike the overload above, this one takes a non-null fragment, but a fragment with no activity
 * still gives an empty Optional.
 */
fun embeddedAdSpace(
    adSpaceName: String,
    fragment: Fragment,
    targetViewGroup: ViewGroup
): Optional<AdSpace> =
    Optional.ofNullable(fragment.embeddedAdSpace(adSpaceName, targetViewGroup))

fun fullscreenAdSpace(
    adSpaceName: String,
    fragment: Fragment?,
    fullscreenSpaceConfigurator: Consumer<FullscreenAdSpaceConfigurator>
): Optional<AdSpace> =
    Optional.ofNullable(fragment?.fullscreenAdSpace(adSpaceName) { fullscreenSpaceConfigurator.accept(this) })

/**
 * Inside, status() resolves to the member function of AdSpace, because members win over
 * extensions; a null space reads as DISABLED.
 */
fun AdSpace?.status(): AdStatus =
    this?.status() ?: AdStatus.DISABLED

/**
 * When the space is available, runs the block on it and returns it; otherwise returns null without
 * running the block.
 */
fun AdSpace?.applyIfAvailable(block: AdSpace.() -> Unit) =
    takeIf { it.isAvailable() }
        ?.apply { block() }

/**
 * Adds an observer that runs the block on every completed, failed-to-show or canceled event; on a
 * null space nothing is registered.
 */
fun AdSpace?.onDismiss(block: () -> Unit) {
    this?.addObserver(object : Observer<AdSpaceEvent> {
        override fun notify(event: AdSpaceEvent) {
            if (event.hasAnyTypeOf(
                    AdSpaceEventType.COMPLETED,
                    AdSpaceEventType.FAILED_SHOW,
                    AdSpaceEventType.CANCELED
                )) {
                block()
            }
        }
    })
}

/**
 * Looks up the toggle with false passed to find as the default, and reports its enabled flag.
 */
fun TogglesService.isFullscreenAdCloseObservedEnabled(): Boolean {
    return find("is_ad_close_observed", false).isEnabled
}

private fun createEmbeddedAdSpace(
    hostingActivity: ComponentActivity?,
    configurator: EmbeddedAdSpaceConfigurator,
    adSpaceName: String,
    embeddedSpaceConfigurator: EmbeddedAdSpaceConfigurator.() -> Unit
) = hostingActivity?.let {
    // The caller's lambda runs before the config is built, so its settings, such as custom
    // tracking properties, end up in the config.
    embeddedSpaceConfigurator(configurator)
    val adTargetConfig = configurator.buildAdTargetConfig()

    AdsModule.getAdProvider().embedded(adTargetConfig, adSpaceName)
}

private fun createFullscreenAdSpace(
    hostingActivity: ComponentActivity?,
    configurator: FullscreenAdSpaceConfigurator,
    adSpaceName: String,
    fullscreenSpaceConfigurator: FullscreenAdSpaceConfigurator.() -> Unit
): AdSpace? {
    val initialSpace: AdSpace?
    val placement: String

    if (hostingActivity != null) {
        // The lambda must run first so that both the target config and the placement read the
        // caller's settings.
        fullscreenSpaceConfigurator(configurator)
        val adTargetConfig = configurator.buildAdTargetConfig()
        placement = resolvePlacement(configurator)
        initialSpace = AdsModule.getAdProvider().fullscreen(adTargetConfig, adSpaceName)
    } else {
        initialSpace = null
        placement = ""
    }

    // The capping function picks the final space from the provider's space, the name and the
    // placement; with a null activity it gets a null space, an empty placement and a null context.
    return CappingProvider.provideGetAdSpace(hostingActivity?.applicationContext).invoke(
        initialSpace,
        adSpaceName,
        placement
    )
}

// Prefers the placement from the custom tracking properties, then the configured one.
private fun resolvePlacement(configurator: FullscreenAdSpaceConfigurator): String {
    // Example: tracking properties with placement "shop" give "shop"; without that key, a
    // configured placement "menu" gives "menu"; with neither, the result is empty.
    var extraTrackingProperties: String
    extraTrackingProperties =
        (configurator.customTrackingProperties.get()["placement"] ?: "") as String
    if (extraTrackingProperties.isEmpty()) {
        extraTrackingProperties = configurator.placement ?: ""
    }
    return extraTrackingProperties
}

private fun isNoAdsEnabled(): Boolean  {
    return NoAdsModule.isNoAdsEnabled()
}
