/*
 * Supplies the SharedPreferences-backed avatar repository; each call returns a new instance over
 * the same preference file.
 */
package com.drabenex.preguntados.avatar.infrastructure.factory

import android.content.Context

import com.drabenex.preguntados.avatar.infrastructure.repository.SharedPreferencesSelectedAvatarRepository

object RepositoryFactory {
    fun selectedAvatarRepository(context: Context) = SharedPreferencesSelectedAvatarRepository(context)
}
