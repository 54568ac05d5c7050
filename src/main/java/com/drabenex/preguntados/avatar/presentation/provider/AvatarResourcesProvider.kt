/*
 * Resolves drawables for avatars chosen by name and for default avatars derived from a username.
 * Lookups by name go through a fixed map of six AvatarName entries and return null for any name
 * that is not in it. The username-based functions delegate to CategoryAvatarResourceProvider and
 * always return a drawable. They pick one from the username's hash, so the same username always
 * gets the same image.
 */
package com.drabenex.preguntados.avatar.presentation.provider

import androidx.annotation.DrawableRes
import com.drabenex.preguntados.avatar.R
import com.drabenex.preguntados.avatar.core.domain.AvatarName

object AvatarResourcesProvider {

    /**
     * Only AVATAR_1 through AVATAR_6 have entries. Any other name yields null from both lookups.
     */
    private val avatarResources = mapOf(
        AvatarName.AVATAR_1 to AvatarResource(R.drawable.avatar_profile_01, R.drawable.avatar_icon_01),
        AvatarName.AVATAR_2 to AvatarResource(R.drawable.avatar_profile_02, R.drawable.avatar_icon_02),
        AvatarName.AVATAR_3 to AvatarResource(R.drawable.avatar_profile_03, R.drawable.avatar_icon_03),
        AvatarName.AVATAR_4 to AvatarResource(R.drawable.avatar_profile_04, R.drawable.avatar_icon_04),
        AvatarName.AVATAR_5 to AvatarResource(R.drawable.avatar_profile_05, R.drawable.avatar_icon_05),
        AvatarName.AVATAR_6 to AvatarResource(R.drawable.avatar_profile_06, R.drawable.avatar_icon_06)
    )

    @DrawableRes
    fun iconForAvatarName(avatarName: AvatarName): Int? {
        return avatarResources[avatarName]?.iconResId
    }

    @DrawableRes
    fun profileImageForAvatarName(avatarName: AvatarName): Int? {
        return avatarResources[avatarName]?.profileResId
    }

    @DrawableRes
    fun randomImageForUser(username: String?): Int {
        return CategoryAvatarResourceProvider.getAvatarResourceForUsername(username).iconResId
    }

    @DrawableRes
    fun randomProfileImageForUser(username: String?): Int {
        // Uses the same username-to-category choice as randomImageForUser, so the profile image
        // and the icon always come from one pair.
        return CategoryAvatarResourceProvider.getAvatarResourceForUsername(username).profileResId
    }
}
