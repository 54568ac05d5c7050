/*
 * Holds the title and text string resources of one pet notification and groups the available
 * variants per status. The worker picks a variant by its index in these lists and stores that
 * index, so reordering a list changes which variant counts as the last one sent.
 */
package com.drabenex.preguntados.pet.infrastructure.notification

import android.content.Context

import androidx.annotation.StringRes

import com.drabenex.preguntados.resources.R

/**
 * The private constructor leaves the companion lists as the only source of instances.
 */
data class PetNotification private constructor(@StringRes val titleResId: Int, @StringRes val textResId: Int) {

    /**
     * The pet name is passed as the format argument of the string resource.
     */
    fun title(context: Context, name: String?): String =
        context.getString(titleResId, name)

    fun text(context: Context, name: String?): String =
        context.getString(textResId, name)

    companion object {
        fun hungryNotifications() = listOf(
            PetNotification(R.string.pet_push_belly_title, R.string.pet_push_belly_txt)
        )

        fun starvingNotifications() = listOf(
            PetNotification(R.string.pet_push_eyes_title, R.string.pet_push_eyes_txt),
            PetNotification(R.string.pet_push_starving_title, R.string.pet_push_starving_txt)
        )

        fun arrivedNotifications() = listOf(
            PetNotification(R.string.pet_push_someone_title, R.string.pet_push_someone_txt),
            PetNotification(R.string.pet_push_surprise_title, R.string.pet_push_surprise_txt),
            PetNotification(R.string.pet_push_change_title, R.string.pet_push_change_txt)
        )

        fun goneNotifications() = listOf(
            PetNotification(R.string.pet_push_abandon_title, R.string.pet_push_abandon_txt),
            PetNotification(R.string.pet_push_time_title, R.string.pet_push_time_txt),
            PetNotification(R.string.pet_push_last_title, R.string.pet_push_last_txt)
        )
    }
}
