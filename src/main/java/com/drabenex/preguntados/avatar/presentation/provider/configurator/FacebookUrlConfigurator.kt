/*
 * Builds a Graph API picture URL for a Facebook id, sized either by the configured width and
 * height or by a named size type.
 */
package com.drabenex.preguntados.avatar.presentation.provider.configurator

import com.drabenex.preguntados.avatar.presentation.provider.AvatarType

class FacebookUrlConfigurator(
    private val imageWidth: Int?,
    private val imageHeight: Int?,
    private val imageType: AvatarType
) {
    fun createUrl(facebookId: String): String {
        return "${FacebookRequest.getFacebookPictureUrl(facebookId).url}?${facebookFormatArguments()}" +
                "&access_token=${FacebookRequest.getFacebookPictureUrl(facebookId).token}"
    }

    /**
     * An explicit size needs both dimensions non-null and positive. For example, width 100 with
     * height 0 gives type=normal, or type=large for BIG_IMAGE.
     */
    private fun facebookFormatArguments(): String {
        return if (imageWidth != null
            && imageHeight != null
            && imageWidth > 0
            && imageHeight > 0
        ) {
            "width=$imageWidth&height=$imageHeight"
        } else {
            "type=${if (imageType == AvatarType.BIG_IMAGE) "large" else "normal"}"
        }
    }
}
