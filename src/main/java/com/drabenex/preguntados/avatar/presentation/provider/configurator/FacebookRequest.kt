/*
 * Builds the Graph API picture endpoint for a Facebook id and pairs it with the fixed access
 * token.
 */
package com.drabenex.preguntados.avatar.presentation.provider.configurator

object FacebookRequest {
    private const val accessToken = "YOUR_FACEBOOK_APP_ID|YOUR_FACEBOOK_APP_SECRET"

    fun getFacebookPictureUrl(facebookId: String): FacebookPictureUrl {
        return FacebookPictureUrl("https://graph.facebook.com/$facebookId/picture", accessToken)
    }
}
