/*
 * An avatar choice, identified only by its AvatarName.
 */
package com.drabenex.preguntados.avatar.core.domain

data class SelectedAvatar(val name: AvatarName)
