/*
 * Builds the Intent that opens a user's profile, choosing between ProfileActivity and the
 * UserProfileV2 screen by a toggle that is read on every call. When the toggle is off, each
 * overload passes all its arguments to ProfileActivity. The V2 path gets only the user id as a
 * string, so the from value and any deep-link parameters are dropped.
 */
package com.drabenex.preguntados.profile

import android.content.Context
import android.content.Intent
import com.drabenex.gamescommon.login.datasource.dto.UserDTO
import com.drabenex.preguntados.toggles.TogglesModule
import com.drabenex.preguntados.userprofileV2.flutter.UserProfileV2
import java.util.HashMap

object ProfileActivityProvider {

    @JvmStatic
    fun getIntent(
        context: Context,
        userDTO: UserDTO,
        from: String,
        deepLinkParams: HashMap<String, String>
    ): Intent =
        if (!isUserProfileV2Enabled())
            ProfileActivity.getIntent(context, userDTO, from, deepLinkParams)
        else
            UserProfileV2.startIntent(context, userDTO.id.toString())

    @JvmStatic
    fun getIntent(
        context: Context,
        userDTO: UserDTO,
        from: String
    ): Intent =
        if (!isUserProfileV2Enabled())
            ProfileActivity.getIntent(context, userDTO, from)
        else
            UserProfileV2.startIntent(context, userDTO.id.toString())

    @JvmStatic
    fun getIntent(
        context: Context,
        userId: Long,
        from: String
    ): Intent =
        if (!isUserProfileV2Enabled())
            ProfileActivity.getIntent(context, userId, from)
        else
            UserProfileV2.startIntent(context, userId.toString())

    private fun isUserProfileV2Enabled(): Boolean =
        TogglesModule.getTogglesService()
            .find("is_user_profile_v2_enabled", false)
            .isEnabled
}
