/*
 * Shares an image with text that ends in a tracking link, and gives each known target app its own
 * copy of that text, tagged with a network label. The link is built from the placement and the
 * image is saved to a file. ShareService opens the chooser only if saving yields a path.
 */
package com.drabenex.preguntados.sharing.service

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import com.drabenex.preguntados.sharing.ImageContent

private const val APPSFLYER_PARAM_NETWORK = "af_sub3"

class AppsflyerLinkShareService(
    private val sharingImageSaver: SharingImageSaver,
    private val shareService: ShareService,
    private val oneLinkUrlFactory: OneLinkUrlFactory,
) : ImageShareService {

    override fun share(text: String, image: Bitmap, placement: String, context: Context) {
        val oneLink = oneLinkUrlFactory.createUrl(placement)
        // A null path from save skips sharing and reports no error; the link has already been
        // built by then.
        sharingImageSaver.save(image, context)?.let { path ->
            val shareText = "$text - $oneLink"
            val imageContent = ImageContent(shareText, path, placement)
            val bundles = buildBundlesByNetwork(shareText)
            shareService.shareImage(imageContent, bundles)
        }
    }

    /**
     * Keys are package names. The chooser uses the bundle that matches the chosen app's package to
     * replace the intent's EXTRA_TEXT, so apps not listed here get the untagged text.
     */
    private fun buildBundlesByNetwork(text: String): Bundle =
        Bundle().apply {
            putBundle("com.facebook.katana", buildTextBundle(text, "facebook"))
            putBundle("com.facebook.orca", buildTextBundle(text, "facebook_messenger"))
            putBundle("com.twitter.android", buildTextBundle(text, "twitter"))
            putBundle("com.google.android.gm", buildTextBundle(text, "mail"))
            putBundle("com.samsung.android.email.provider", buildTextBundle(text, "mail"))

            // messages
            putBundle("com.samsung.android.messaging", buildTextBundle(text, "message"))
            putBundle("com.google.android.apps.messaging", buildTextBundle(text, "message"))
            putBundle("com.android.mms", buildTextBundle(text, "message"))

            putBundle("com.whatsapp", buildTextBundle(text, "whatsapp"))
            putBundle("org.telegram.messenger", buildTextBundle(text, "telegram"))
            putBundle("com.instagram.android", buildTextBundle(text, "instagram"))
        }

    private fun buildTextBundle(text: String, network: String): Bundle =
        Bundle().apply {
            // The tag is appended to the whole text, so it lands on the link only because the link
            // comes last: "Hi - <link>" becomes "Hi - <link>&af_sub3=whatsapp".
            putString(Intent.EXTRA_TEXT, "$text&$APPSFLYER_PARAM_NETWORK=$network")
        }
}
