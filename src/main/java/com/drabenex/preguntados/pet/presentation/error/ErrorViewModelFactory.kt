/*
 * Builds an ErrorViewModel from ErrorFactory's observer and Context-based tracker; modelClass is
 * ignored, so any requested type receives an ErrorViewModel cast to T.
 */
package com.drabenex.preguntados.pet.presentation.error

import android.content.Context

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import com.drabenex.preguntados.pet.error.ErrorFactory

internal class ErrorViewModelFactory(
    private val context: Context
) : ViewModelProvider.NewInstanceFactory() {

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return ErrorViewModel(
            ErrorFactory.createObserveError(),
            ErrorFactory.createTrackPopupError(context)
        ) as T
    }
}
