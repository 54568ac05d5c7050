/*
 * Feeds a language spinner from its own list, which submitList replaces wholesale and then
 * notifies observers. getItem and getCount read that list rather than ArrayAdapter's storage, so
 * items must arrive through submitList. The closed spinner shows the language id in a LinearLayout
 * menu view. Each drop-down row shows the display name plus a tick visible only for the selected
 * entry.
 */
package com.drabenex.preguntados.classic.newgame.presentation.language.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.drabenex.preguntados.R
import com.drabenex.preguntados.classic.newgame.presentation.language.NewGameLanguage

class LanguagesAdapter(context: Context) : ArrayAdapter<NewGameLanguage>(
    context,
    R.layout.view_new_game_language_spinner,
    R.id.language
) {

    private val languagesList: MutableList<NewGameLanguage> = mutableListOf()

    override fun getItem(position: Int): NewGameLanguage = languagesList[position]

    override fun getCount(): Int = languagesList.size

    override fun getDropDownView(position: Int, convertView: View?, parent: ViewGroup): View {
        // A recycled view is reused only when it is a ConstraintLayout; any other view, such as a
        // menu view, triggers a fresh inflation.
        val dropDownView = (convertView as? ConstraintLayout) ?: inflateDropDownView(parent)
        dropDownView.findViewById<TextView>(R.id.language)!!.text = getItem(position).name
        // INVISIBLE rather than GONE keeps the tick's space, so names stay aligned whether or not
        // a row is selected.
        dropDownView.findViewById<View>(R.id.tick)!!.visibility =
            if (getItem(position).isSelected) View.VISIBLE else View.INVISIBLE
        return dropDownView
    }

    fun inflateDropDownView(parent: ViewGroup) = LayoutInflater.from(parent.context)
        .inflate(R.layout.view_new_game_language_spinner, parent, false) as ViewGroup

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        // A recycled view is reused only if it is a LinearLayout; otherwise a new menu view is
        // inflated.
        val menuView = (convertView as? LinearLayout) ?: inflateMenuView(parent)
        menuView.findViewById<TextView>(R.id.language)!!.text = getItem(position).id
        return menuView
    }

    fun inflateMenuView(parent: ViewGroup) = LayoutInflater.from(parent.context)
        .inflate(R.layout.view_new_game_language_menu, parent, false) as LinearLayout

    fun submitList(languages: List<NewGameLanguage>) {
        languagesList.clear()
        languagesList.addAll(languages)
        notifyDataSetChanged()
    }
}
