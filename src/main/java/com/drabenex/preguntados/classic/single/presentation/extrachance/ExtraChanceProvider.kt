package com.drabenex.preguntados.classic.single.presentation.extrachance

import com.drabenex.extrachance.core.domain.user.ExtraChanceUserIdProvider
import com.drabenex.gamescommon.login.datasource.CredentialsManager

/**
 * The extra chance module's user id provider for the classic game (written: GetExtraChanceFragment
 * builds it and no file held it): the id of the logged-in user, read on each call, so the
 * provider stays serializable with no state of its own.
 */
class ExtraChanceProvider : ExtraChanceUserIdProvider {

    override val userId: Long
        get() = CredentialsManager.getInstance().userId
}
