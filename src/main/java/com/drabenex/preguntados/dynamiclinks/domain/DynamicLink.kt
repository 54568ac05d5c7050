package com.drabenex.preguntados.dynamiclinks.domain

import java.net.URI
import java.net.URISyntaxException
import java.net.URLDecoder
import java.util.Date

/**
 * Turns '+' into a space, so "a%20b+c" gives "a b c". A malformed escape such as "%zz" throws.
 */
fun String.decodeUrl(): String = URLDecoder.decode(this, "UTF-8")

/**
 * A link that opened the app (a dynamic, custom or AppsFlyer link), as the dynamic link services
 * find, store and compare it: its URI, when it was clicked and where it came from.
 */
data class DynamicLink @JvmOverloads constructor(
    val uriString: String,
    val linkClickedDate: Date = Date(),
    val source: DynamicSources = DynamicSources.DYNAMIC_LINK
) {

    enum class DynamicSources { DYNAMIC_LINK, APPSFLYER }

    private val uri: URI? get() = try { URI(uriString) } catch (e: URISyntaxException) { null }

    /** The app deep link the link carries: the URI itself when it has the app's scheme, else null. */
    val deepLink: String?
        get() = uriString.takeIf { uri?.scheme.equals(DEEP_LINK_SCHEME, ignoreCase = true) }

    /** A link to the challengers screen (preguntados://challengers...). */
    val isChallengers: Boolean
        get() = deepLink != null && uri?.host == CHALLENGERS_HOST

    /** An invitation (.../invite) or its acceptance (.../accept_invite), as the dashboard routes them. */
    val isInvite: Boolean
        get() = deepLink != null && uri?.path?.substringAfterLast('/') in INVITE_SEGMENTS

    companion object {
        private const val DEEP_LINK_SCHEME = "preguntados"
        private const val CHALLENGERS_HOST = "challengers"
        private val INVITE_SEGMENTS = setOf("invite", "accept_invite")

        /** The link that stands for "none stored": it has no deep link and equals no real link. */
        @JvmStatic
        fun empty(): DynamicLink = DynamicLink("")

        /** Null for a blank value or one that is not a URI with a scheme. */
        @JvmStatic
        fun createFromUrl(url: String, source: DynamicSources): DynamicLink? =
            url.takeIf { it.isNotBlank() }
                ?.takeIf { try { URI(it).scheme != null } catch (e: URISyntaxException) { false } }
                ?.let { DynamicLink(it, Date(), source) }

        /** A link whose URI came URL-encoded (a resolver's answer, a stored value). */
        @JvmStatic
        @JvmOverloads
        fun createFromEncodedUrl(url: String, linkClickedDate: Date = Date()): DynamicLink =
            DynamicLink(url.decodeUrl(), linkClickedDate)
    }
}
