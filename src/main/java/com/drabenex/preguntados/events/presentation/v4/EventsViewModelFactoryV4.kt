/*
 * Builds the events view model through EventsModule.V4 with the given context, whatever model
 * class is requested.
 */
package com.drabenex.preguntados.events.presentation.v4

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.drabenex.preguntados.events.di.EventsModule

class EventsViewModelFactoryV4(private val context: Context) : ViewModelProvider.Factory {

    override fun <T : ViewModel> create(modelClass: Class<T>): T =
        EventsModule.V4.provideViewModel(context) as T
}
