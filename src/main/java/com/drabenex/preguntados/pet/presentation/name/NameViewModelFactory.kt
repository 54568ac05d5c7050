/*
 * Builds NameViewModel for ViewModelProvider, creating its adopt action, events, analytics and
 * error service through Factory with the given context.
 */
package com.drabenex.preguntados.pet.presentation.name

import android.content.Context

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import com.drabenex.preguntados.pet.infrastructure.Factory

class NameViewModelFactory(private val context: Context) : ViewModelProvider.NewInstanceFactory() {


    /**
     * The unchecked cast returns a NameViewModel whatever class is requested, with fresh
     * dependencies each time.
     */
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return NameViewModel(
            Factory.createAdoptAction(context),
            Factory.createPetEvents(context),
            Factory.createAnalytics(context),
            Factory.createErrorService(context)
        ) as T
    }
}
