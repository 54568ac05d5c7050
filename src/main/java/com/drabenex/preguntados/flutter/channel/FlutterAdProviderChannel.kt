/*
 * Bridges a Flutter method channel to native ad spaces: "fullscreen" and "banner" calls from Dart
 * go through handleMethodCall into handleAdSpaceRequest, which is given a builder lambda for that
 * ad kind. An accepted request may build an AdSpace, store it in adSpacesMap under the caller's
 * id, and open a FlutterAdSpaceChannel for that id, through which Dart then drives the ad. Two
 * maps hold state: ad spaces by id, and the last seen intercept flag by ad space name.
 * setupMethods must run on an engine before Dart can reach any of this.
 */
package com.drabenex.preguntados.flutter.channel

import android.util.Log
import android.widget.FrameLayout
import androidx.fragment.app.FragmentActivity
import com.drabenex.ads.core.space.domain.AdSpace
import com.drabenex.ads.utils.FullscreenAdSpaceConfigurator
import com.drabenex.ads.utils.embeddedAdSpace
import com.drabenex.ads.utils.fullscreenAdSpace
import com.drabenex.ads.utils.shouldInterceptAds
import io.flutter.embedding.engine.FlutterEngine
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel

/**
 * Builder called with ad space name, placement and optional game mode; a null return leaves no ad
 * space to register.
 */
private typealias AdSpaceBuilder = (String, String, String?) -> AdSpace?

class FlutterAdProviderChannel {
    // Ad spaces keyed by the Dart-supplied id; an id absent here triggers creation on its next
    // request.
    private val adSpacesMap: MutableMap<String, AdSpace> = mutableMapOf()
    // Last intercept flag seen per ad space name, not per id; a name missing here compares as
    // changed, so the first request for any name always creates an ad space.
    private var interceptAds: MutableMap<String, Boolean> = mutableMapOf()

    // The handler captures this activity, so every ad space built later through this channel uses
    // it.
    fun setupMethods(flutterEngine: FlutterEngine, activity: FragmentActivity) {
        MethodChannel(
            flutterEngine.dartExecutor.binaryMessenger,
            CHANNEL
        ).setMethodCallHandler { call: MethodCall, result: MethodChannel.Result ->
            handleMethodCall(this@FlutterAdProviderChannel, flutterEngine, activity, call, result)
        }
    }

    private fun handleAdSpaceRequest(
        flutterEngine: FlutterEngine,
        activity: FragmentActivity,
        call: MethodCall,
        result: MethodChannel.Result,
        createAdSpace: AdSpaceBuilder
    ) {
        // Non-map arguments, a missing entry or a value that is not a String all become null here;
        // only game_mode may stay null past the check below.
        val arguments = call.arguments as? Map<String, Any>
        val id = arguments?.get("id") as? String
        val placement = arguments?.get("placement") as? String
        val adSpaceName = arguments?.get("ad_space_name") as? String
        val gameMode = arguments?.get("game_mode") as? String

        if (id == null || placement == null || adSpaceName == null) {
            result.error("900", "invalid parameters id placement or ad space name are null", null)
            return
        }

        val shouldInterceptAds = shouldInterceptAds(activity, adSpaceName)

        // The ad space is recreated whenever the intercept flag changes, otherwise only if not yet registered
        if (isInterceptChanged(adSpaceName, shouldInterceptAds)) {
            // Stored before creating, so the next request with the same flag falls through to the
            // id check instead.
            interceptAds[adSpaceName] = shouldInterceptAds
            createAndRegisterAdSpace(flutterEngine, adSpaceName, placement, gameMode, id, createAdSpace)
        } else if (isAdSpaceUnregistered(id)) {
            createAndRegisterAdSpace(flutterEngine, adSpaceName, placement, gameMode, id, createAdSpace)
        }
        // Replies success even when the builder returned null; Dart then sees that only through
        // the per-id channel, which answers null to every call.
        result.success(null)
    }

    private fun isAdSpaceUnregistered(
        id: String
    ) = !adSpacesMap.containsKey(id)

    private fun createAndRegisterAdSpace(
        flutterEngine: FlutterEngine,
        adSpaceName: String,
        placement: String,
        gameMode: String?,
        id: String,
        createAdSpace: AdSpaceBuilder
    ) {
        // A null result leaves any earlier entry for this id in adSpacesMap as it was.
        val adSpace = createAdSpace(adSpaceName, placement, gameMode)
        adSpace?.let { putAdSpace(id, it) }
        // The per-id channel is opened even for a null ad space; registering again under the same
        // channel name replaces the earlier handler, so the id then talks to the newest ad space.
        setupAdSpaceChannel(flutterEngine, id, adSpace)
    }

    private fun setupAdSpaceChannel(
        flutterEngine: FlutterEngine,
        id: String,
        adSpace: AdSpace?
    ) {
        FlutterAdSpaceChannel().setupMethods(flutterEngine, id, adSpace)
    }

    private fun putAdSpace(id: String, adSpace: AdSpace) {
        adSpacesMap[id] = adSpace
    }

    // Example: the first request for name "x" with flag false compares null with false, so it
    // counts as changed; a later request with false again does not, and only an unregistered id
    // then causes creation.
    private fun isInterceptChanged(adSpaceName: String, shouldInterceptAds: Boolean) =
        interceptAds[adSpaceName] != shouldInterceptAds

    companion object {
        private const val CHANNEL = "com.drabenex.preguntados.flutter_module/ad_provider"

        private fun handleMethodCall(
            channel: FlutterAdProviderChannel,
            flutterEngine: FlutterEngine,
            fragmentActivity: FragmentActivity,
            call: MethodCall,
            result: MethodChannel.Result
        ) {
            Log.d("Flutter ad provider channel:", call.method)
            // Each branch hands handleAdSpaceRequest the builder for its ad kind; the lambda's
            // three parameters line up with AdSpaceBuilder.
            when (call.method) {
                "fullscreen" -> channel.handleAdSpaceRequest(flutterEngine, fragmentActivity, call, result) { adSpaceName, placementId, gameModeId ->
                    createFullscreenAdSpace(fragmentActivity, adSpaceName, placementId, gameModeId)
                }

                "banner" -> channel.handleAdSpaceRequest(flutterEngine, fragmentActivity, call, result) { adSpaceName, placementId, gameModeId ->
                    createEmbeddedAdSpace(fragmentActivity, adSpaceName, placementId, gameModeId)
                }
            }
        }

        /**
         * Built through the activity's fullscreenAdSpace helper, with placement and a possibly
         * null game mode applied in its configurator block.
         */
        private fun createFullscreenAdSpace(
            activity: FragmentActivity,
            adSpaceName: String,
            placement: String,
            gameMode: String?
        ): AdSpace? = activity.fullscreenAdSpace(adSpaceName) {
            configureFullscreenAdSpace(placement, gameMode)
        }

        private fun FullscreenAdSpaceConfigurator.configureFullscreenAdSpace(
            placement: String,
            gameMode: String?
        ) {
            this.placement = placement
            this.gameMode = gameMode
        }

        /**
         * The embedded space gets a fresh FrameLayout on the application context as its container;
         * orElse(null) turns an absent result into the null that AdSpaceBuilder allows.
         */
        private fun createEmbeddedAdSpace(
            activity: FragmentActivity,
            adSpaceName: String,
            placement: String,
            gameMode: String?
        ): AdSpace? = embeddedAdSpace(adSpaceName, activity, FrameLayout(activity.applicationContext))
            .orElse(null)
    }
}
