/*
 * Inflates one list row, shows a preference's file, key and value in it, and wires the row's edit
 * and delete buttons. Delete calls the listener at once. Edit opens a dialog whose text field
 * starts with the current value. Only "Aceptar" writes the typed text into the preference object
 * and then calls onEdit; "Cancelar" closes the dialog and leaves the object unchanged.
 */
package com.drabenex.preguntados.debug.sharedprefs.adapter

import android.text.Editable
import android.text.InputType
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import com.drabenex.preguntados.R
import com.drabenex.preguntados.databinding.ListItemDebugSharedPreferencesBinding
import com.drabenex.preguntados.debug.domain.SharedPreference
import com.drabenex.preguntados.debug.sharedprefs.adapter.DebugSharedPreferencesAdapter.SharedPreferenceClickListener

internal class DebugSharedPreferencesViewHolder(parent: ViewGroup) : RecyclerView.ViewHolder(
    LayoutInflater.from(parent.context).inflate(
        R.layout.list_item_debug_shared_preferences, parent, false
    )
) {
    /**
     * Binds to the row view inflated in the constructor.
     */
    val binding = ListItemDebugSharedPreferencesBinding.bind(itemView)

    fun bind(sharedPreference: SharedPreference) {
        binding.preferenceFileName.text = sharedPreference.preferenceFile
        binding.key.text = sharedPreference.key
        binding.value.text = sharedPreference.value
    }

    fun setListener(preference: SharedPreference, listener: SharedPreferenceClickListener) {
        // Each call replaces the previous click handlers, so the lambdas capture only the latest
        // preference.
        binding.editButton.setOnClickListener {
            showEditDialog(preference, listener)
        }
        binding.deleteButton.setOnClickListener {
            listener.onDelete(preference)
        }
    }

    private fun showEditDialog(preference: SharedPreference, listener: SharedPreferenceClickListener) {
        val editText = EditText(itemView.context)
        // The field takes plain text.
        editText.inputType = InputType.TYPE_CLASS_TEXT
        editText.text = preference.value.toEditable()

        val builder = AlertDialog.Builder(itemView.context)
        builder.setTitle(preference.key)

        builder.setView(editText)
        // set up the ok button
        builder.setPositiveButton("Aceptar") { _, _ ->
            preference.value = editText.text.toString()
            listener.onEdit(preference)
        }
        builder.setNegativeButton("Cancelar") { dialog, _ -> dialog.cancel() }
        builder.show()
    }

    /**
     * Converts a String to the Editable type that the EditText text property takes.
     */
    fun String.toEditable(): Editable = Editable.Factory.getInstance().newEditable(this)
}
