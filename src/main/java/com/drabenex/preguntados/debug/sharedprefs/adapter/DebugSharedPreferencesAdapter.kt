/*
 * Shows shared preferences in a RecyclerView, using SharedPreferencesDiffUtil to compare each list
 * it receives. On every bind it gives the holder its item and the single listener, and the holder
 * reports edit and delete taps back through that listener.
 */
package com.drabenex.preguntados.debug.sharedprefs.adapter

import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import com.drabenex.preguntados.debug.domain.SharedPreference

internal class DebugSharedPreferencesAdapter(val listener: SharedPreferenceClickListener) :
    ListAdapter<SharedPreference, DebugSharedPreferencesViewHolder>(SharedPreferencesDiffUtil()) {

    interface SharedPreferenceClickListener {
        fun onDelete(preference: SharedPreference)
        fun onEdit(preference: SharedPreference)
    }

    override fun onBindViewHolder(holder: DebugSharedPreferencesViewHolder, position: Int) {
        // The !! throws if the list holds a null at this position.
        getItem(position)!!.let { preference ->
            holder.setListener(preference, listener)
            holder.bind(preference)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DebugSharedPreferencesViewHolder {
        return DebugSharedPreferencesViewHolder(parent)
    }


}
