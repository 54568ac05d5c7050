/*
 * Builds AppsFlyer OneLink invite links behind the InvitesService coroutine and Rx entry points.
 * Both entry points log the request and delegate to generateOneLink, which turns the SDK's
 * callback listener into either a resumed continuation or a Single emission, wrapping error
 * messages in RuntimeException. generateOneLink sets the OneLink template on the shared
 * AppsFlyerLib instance and creates a generator from the application context. It copies in the
 * caller's parameters, then adds Open Graph, redirect and tracking keys, the deep link value and
 * the brand domain before requesting the link.
 */
package com.drabenex.preguntados.invites.infrastructure.service

import android.content.Context
import android.util.Log
import com.appsflyer.AppsFlyerLib
import com.appsflyer.share.LinkGenerator
import com.appsflyer.share.ShareInviteHelper
import com.drabenex.preguntados.invites.domain.service.InvitesService
import com.drabenex.preguntados.resources.R
import io.reactivex.rxjava3.core.Single
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine

/**
 * userIdProvider is invoked on every link generation, so the ad set value reflects the user id at
 * that moment.
 */
class AppsFlyerOneLinkInvitesService
(private val context: Context, private val userIdProvider: () -> String) :
    InvitesService {

    override suspend fun coroutinesGenerateCreateLinkFor(
        url: String,
        parameters: Map<String, String>,
        additionalParameters: Map<String, Any>
    ): String {
        Log.d(
            "DeepLink",
            "Generating a one link short link for $url using $parameters and $additionalParameters"
        )
        // Suspends until the SDK listener answers; success resumes with the link, and error
        // resumes by throwing a RuntimeException carrying the SDK message.
        return suspendCoroutine { continuation ->
            generateOneLink(url, parameters, additionalParameters,
                {
                    link ->
                    continuation.resume(link)
                }
                ,
                {
                    message ->
                    continuation.resumeWithException(RuntimeException(message))
                }
            )
        }
    }

    override fun generateCreateLinkFor(
        url: String,
        parameters: Map<String, String>,
        additionalParameters: Map<String, Any>
    ): Single<String> {
        Log.d(
            "DeepLink",
            "(rx) Generating a one link short link for $url using $parameters and $additionalParameters"
        )
        // Cold Single: each subscription starts a fresh link generation, emitting the link or a
        // RuntimeException with the SDK message.
        return Single.create {
            generateOneLink(url, parameters, additionalParameters,
                {
                    link ->
                    it.onSuccess(link)
                }
                ,
                {
                    message ->
                    it.onError(RuntimeException(message))
                }
            )
        }
    }

    fun generateOneLink(
        baseUrl: String,
        parameters: Map<String, String>,
        metadata: Map<String, Any>,
        success: (link: String) -> Unit,
        error: (message: String) -> Unit
    ) {
        setOneLinkTemplate()
        val generator = ShareInviteHelper.generateInviteUrl(context.applicationContext)
        // The caller's parameters, including any id and referral entries, are copied verbatim
        // before configureGenerator adds the fixed AppsFlyer keys.
        generator.addParameters(parameters)
        configureGenerator(baseUrl, parameters, metadata, generator)
        applyExtraParameters(generator)
        // The outcome arrives asynchronously through this listener and is passed unchanged to the
        // success or error callback.
        generator.generateLink(context.applicationContext,
            object : LinkGenerator.ResponseListener {
                override fun onResponse(s: String) {
                    success(s)
                }
                override fun onResponseError(s: String) {
                    error(s)
                }
            }
        )
    }

    fun applyExtraParameters(generator: LinkGenerator) {
    }

    fun setOneLinkTemplate() {
        // Set on the process-wide AppsFlyerLib instance on each call, before the generator is
        // created.
        AppsFlyerLib.getInstance().setAppInviteOneLink(ONE_LINK_TEMPLATE_ID)
    }

    fun configureGenerator(
        baseUrl: String,
        parameters: Map<String, String>,
        metadata: Map<String, Any>,
        generator: LinkGenerator
    ) {
        generator.setBaseDeeplink(BASE_DEEP_LINK)
        addOpenGraphParameters(generator, metadata)
        addRedirectParameters(generator, metadata)
        addTrackingParameters(generator, parameters)
        // deep_link_value carries buildDynamicLinkUrl applied to the base URL and parameters,
        // while the base deep link stays the fixed app scheme.
        generator.addParameter(DEEP_LINK_VALUE, buildDynamicLinkUrl(baseUrl, parameters))
        generator.setBrandDomain(BRAND_DOMAIN)
    }

    fun addOpenGraphParameters(generator: LinkGenerator, metadata: Map<String, Any>) {
        // Each preview field uses the metadata value's toString when present and a string resource
        // otherwise; for example, a missing title becomes the app name.
        generator.addParameter(OPEN_GRAPH_TITLE, metadata["title"]?.toString() ?: context.getString(R.string.app_name))
        generator.addParameter(OPEN_GRAPH_DESCRIPTION, metadata["description"]?.toString() ?: context.getString(R.string.invite_link_description))
        generator.addParameter(OPEN_GRAPH_IMAGE, metadata["imageUrl"]?.toString() ?: context.getString(R.string.invitefriends_link_png))
        metadata["androidStoreCsl"]?.let {
            generator.addParameter(OPEN_GRAPH_ANDROID_STORE_CSL, it.toString())
        }
        metadata["iosStoreCpp"]?.let { generator.addParameter(OPEN_GRAPH_IOS_STORE_CPP, it.toString()) }
        // toBoolean is true only for the text true, ignoring case, so a Boolean true or "TRUE"
        // adds the channel and "yes" does not.
        metadata["cashForInvitesEnabled"]?.let {
            if (it.toString().toBoolean())
                generator.addParameter(OPEN_GRAPH_CHANNEL, OPEN_GRAPH_CHANNEL_VALUE)
        }
    }

    fun addRedirectParameters(generator: LinkGenerator, metadata: Map<String, Any>) {
        // Unlike the channel check, the raw cashForInvitesEnabled text is sent as af_sub2 whatever
        // its value.
        metadata["cashForInvitesEnabled"]?.let {
            generator.addParameter(SUB_2, it.toString())
        }
        metadata["challengeOwnerName"]?.let {
            generator.addParameter(SUB_1, it.toString())
        }
        // One desktopWebUrl value feeds three keys: the web deep link plus the iOS and Android
        // redirection URLs.
        metadata["desktopWebUrl"]?.let {
            generator.addParameter(WEB_DP, it.toString())
        }
        metadata["desktopWebUrl"]?.let {
            generator.addParameter(IOS_REDIRECTION_URL, it.toString())
        }
        metadata["desktopWebUrl"]?.let {
            generator.addParameter(ANDROID_REDIRECTION_URL, it.toString())
        }
    }

    fun addTrackingParameters(generator: LinkGenerator, parameters: Map<String, String>) {
        // Fixed tracking keys come first: af_xp=referral, af_adset=current user id,
        // pid=player_invite.
        generator.addParameter(REFERRAL_TRACKING_PARAM, REFERRAL_PARAMETER)
        generator.addParameter(AD_SET, userIdProvider.invoke())
        generator.addParameter(MEDIA_SOURCE_PARAM, MEDIA_SOURCE_VALUE)
        // id becomes af_ad and referral becomes the campaign; each is skipped when absent from
        // parameters.
        parameters["id"]?.let {
            generator.addParameter(AD, it)
        }
        parameters["referral"]?.let { generator.setCampaign(it) }
    }

    // Keys are AppsFlyer link parameter names; the values are the fixed settings written by the
    // generator setup above.
    companion object {
        private const val BRAND_DOMAIN = "links.example"
        private const val REFERRAL_PARAMETER = "referral"
        private const val ONE_LINK_TEMPLATE_ID = "YOUR_ONELINK_TEMPLATE_ID"
        private const val BASE_DEEP_LINK = "preguntados://home/dashboard/"
        private const val AD = "af_ad"
        private const val ANDROID_REDIRECTION_URL = "af_android_url"
        private const val IOS_REDIRECTION_URL = "af_ios_url"
        private const val AD_SET = "af_adset"
        private const val DEEP_LINK_VALUE = "deep_link_value"
        private const val SUB_1 = "af_sub1"
        private const val SUB_2 = "af_sub2"
        private const val OPEN_GRAPH_ANDROID_STORE_CSL = "af_android_store_csl"
        private const val OPEN_GRAPH_IOS_STORE_CPP = "af_ios_store_cpp"
        private const val WEB_DP = "af_web_dp"
        private const val REFERRAL_PARAM_VALUE = "referral"
        private const val MEDIA_SOURCE_VALUE = "player_invite"
        private const val MEDIA_SOURCE_PARAM = "pid"
        private const val REFERRAL_TRACKING_PARAM = "af_xp"
        private const val OPEN_GRAPH_TITLE = "af_og_title"
        private const val OPEN_GRAPH_DESCRIPTION = "af_og_description"
        private const val OPEN_GRAPH_IMAGE = "af_og_image"
        private const val OPEN_GRAPH_CHANNEL = "af_channel"
        private const val OPEN_GRAPH_CHANNEL_VALUE = "tc_for_creators"
    }

}
