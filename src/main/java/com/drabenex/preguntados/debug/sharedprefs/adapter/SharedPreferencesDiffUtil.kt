package com.drabenex.preguntados.debug.sharedprefs.adapter

import androidx.recyclerview.widget.DiffUtil
import com.drabenex.preguntados.debug.domain.SharedPreference

/**
 * The list's item comparison (written from DebugSharedPreferencesAdapter, its one user): one row per
 * key of a preferences file.
 */
internal class SharedPreferencesDiffUtil : DiffUtil.ItemCallback<SharedPreference>() {

    override fun areItemsTheSame(oldItem: SharedPreference, newItem: SharedPreference): Boolean =
        oldItem.preferenceFile == newItem.preferenceFile && oldItem.key == newItem.key

    override fun areContentsTheSame(oldItem: SharedPreference, newItem: SharedPreference): Boolean =
        oldItem == newItem
}
