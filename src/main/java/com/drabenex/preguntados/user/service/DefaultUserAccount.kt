/*
 * Provides the signed-in user's account data as a singleton. Each property reads the shared
 * CredentialsManager instance on every access, so nothing is cached here and the values follow the
 * manager's current state. The brag id is the exception: it comes from BragModule, using the
 * context supplied by AndroidComponentsFactory.
 */
package com.drabenex.preguntados.user.service

import com.drabenex.gamescommon.login.datasource.CredentialsManager
import com.drabenex.preguntados.brags.BragModule
import com.drabenex.preguntados.factory.AndroidComponentsFactory

object DefaultUserAccount : UserAccount {
    override val facebookId: String?
        get() = CredentialsManager.getInstance().facebookId

    override val facebookName: String?
        get() = CredentialsManager.getInstance().facebookName

    override val photoUrl: String?
        get() = CredentialsManager.getInstance().photoUrl

    override val userId: Long
        get() = CredentialsManager.getInstance().userId

    override val userName: String
        get() = CredentialsManager.getInstance().username

    override val showFacebookName: Boolean
        get() = CredentialsManager.getInstance().fbShowName

    override val showFacebookPicture: Boolean
        get() = CredentialsManager.getInstance().fbShowPicture

    override val bragId: String?
        get() = BragModule.bragId(AndroidComponentsFactory.provideContext())

    /**
     * Facebook counts as linked only when the manager has a non-null Facebook id. The name and
     * picture flags are not checked.
     */
    override fun hasFacebook() = CredentialsManager.getInstance().facebookId != null
}
