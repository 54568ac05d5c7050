/*
 * Opens the profile screen for the signed-in user from a deep link. On subscription, execute
 * builds a UserDTO from the values held by credentialsManager and passes it to
 * ProfileActivityProvider. The MENU source and a copy of every link parameter go along with it.
 */
package com.drabenex.preguntados.deeplink.parsers

import android.content.Context
import android.content.Intent
import com.drabenex.gamescommon.analyticsevent.ProfileEvent
import com.drabenex.gamescommon.login.datasource.CredentialsManager
import com.drabenex.gamescommon.login.datasource.dto.UserDTO
import com.drabenex.preguntados.deeplink.domain.DeepLink
import com.drabenex.preguntados.profile.ProfileActivityProvider
import io.reactivex.rxjava3.core.Maybe
import java.util.HashMap

class ProfileDeepLinkParser(
    private val credentialsManager: CredentialsManager
) : DeepLinkParser {

    override fun execute(context: Context, deeplink: DeepLink): Maybe<Intent> {
        return Maybe.fromCallable {
            buildProfileIntent(context, this, deeplink)
        }
    }

    /**
     * Credentials are read when the Intent is built, so they reflect subscription time rather than
     * the moment execute was called.
     */
    private fun buildUserDto(): UserDTO {
        return UserDTO(credentialsManager.userId).apply {
            this.fb_show_picture = credentialsManager.fbShowPicture
            this.fb_show_name = credentialsManager.fbShowName
            this.facebook_name = credentialsManager.facebookName
            this.username = credentialsManager.username
            this.facebook_id = credentialsManager.facebookId
        }
    }

    companion object {
        private fun buildProfileIntent(
            context: Context,
            parser: ProfileDeepLinkParser,
            link: DeepLink
        ) = ProfileActivityProvider
            .getIntent(
                context,
                parser.buildUserDto(), ProfileEvent.ProfileEventFrom.MENU.toString(),
                HashMap<String, String>(link.parameters)
            )
    }
}
