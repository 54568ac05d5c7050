package com.drabenex.preguntados.ranking.v2.presentation.inprogress

/**
 * A page of the in-progress ranking's tabs: its title and what it does when its tab is selected
 * or left.
 */
interface FragmentTab {
    val titleResId: Int

    fun onSelected()

    fun onUnselected()
}
