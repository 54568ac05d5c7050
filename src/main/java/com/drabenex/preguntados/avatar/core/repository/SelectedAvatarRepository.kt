/*
 * Storage for a single selected avatar, which can be replaced, read or removed.
 */
package com.drabenex.preguntados.avatar.core.repository

import com.drabenex.preguntados.avatar.core.domain.SelectedAvatar

interface SelectedAvatarRepository {
    fun put(selectedAvatar: SelectedAvatar)
    fun find(): SelectedAvatar?
    fun clear()
}
