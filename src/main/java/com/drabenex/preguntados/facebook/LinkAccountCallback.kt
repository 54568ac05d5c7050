package com.drabenex.preguntados.facebook

import com.drabenex.preguntados.social.PreguntadosFacebookActions
import io.flutter.plugin.common.MethodChannel

/**
 * Answers the Flutter side's link call once, with the outcome of the Facebook link: null on
 * success, a "link cancelled" or "link fail" error otherwise (as unlinkAccount answers "unlink fail").
 */
class LinkAccountCallback(
    private val result: MethodChannel.Result
) : PreguntadosFacebookActions.FacebookActionCallback {

    override fun onLinkSuccess() {
        result.success(null)
    }

    override fun onLinkCancelled() {
        result.error("link cancelled", null, null)
    }

    override fun onLinkError() {
        result.error("link fail", null, null)
    }
}
