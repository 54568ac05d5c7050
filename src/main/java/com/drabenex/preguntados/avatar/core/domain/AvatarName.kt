package com.drabenex.preguntados.avatar.core.domain

/**
 * The avatars a user can pick; stored by constant name (SharedPreferencesSelectedAvatarRepository).
 */
enum class AvatarName {
    AVATAR_1,
    AVATAR_2,
    AVATAR_3,
    AVATAR_4,
    AVATAR_5,
    AVATAR_6
}
