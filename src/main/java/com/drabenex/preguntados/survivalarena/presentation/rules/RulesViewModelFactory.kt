/*
 * Builds a RulesViewModel whatever class is requested, taking its arena lookup and rules-seen
 * marker from Factory, and passes the given context only to the marker.
 */
package com.drabenex.preguntados.survivalarena.presentation.rules

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.drabenex.preguntados.survivalarena.infrastructure.Factory

class RulesViewModelFactory(
    private val context: Context
) : ViewModelProvider.NewInstanceFactory() {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T = RulesViewModel(
        Factory.createGetCurrentArena(),
        Factory.createMarkRulesAsSeen(context)
    ) as T
}
