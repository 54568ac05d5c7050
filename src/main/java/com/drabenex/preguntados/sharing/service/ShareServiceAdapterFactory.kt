/*
 * Builds share adapters from a context; each call creates a new image saver and a new
 * ShareService.
 */
package com.drabenex.preguntados.sharing.service

import android.content.Context

object ShareServiceAdapterFactory {

    @JvmStatic
    fun create(context: Context): ShareServiceAdapter {
        // This variant adds the tracking link and per-app network tags to the text.
        val ifShareService = AppsflyerLinkShareService(
            sharingImageSaver = SharingImageSaver(),
            shareService = ShareService(context),
            oneLinkUrlFactory = OneLinkUrlFactory()
        )
        return ShareServiceAdapter(ifShareService)
    }

    @JvmStatic
    fun createForBitmap(context: Context): ShareServiceAdapter {
        // This variant shares the text unchanged.
        val ifShareService = BitmapImageShareService(
            sharingImageSaver = SharingImageSaver(),
            shareService = ShareService(context)
        )
        return ShareServiceAdapter(ifShareService)
    }

}
