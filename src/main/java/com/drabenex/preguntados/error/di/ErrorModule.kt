/*
 * Builds an ErrorService by wiring the given context and tracker into an AndroidErrorService with
 * a dialog presenter.
 */
package com.drabenex.preguntados.error.di

import android.content.Context

import com.drabenex.preguntados.error.core.service.ErrorService
import com.drabenex.preguntados.error.core.service.TrackerService
import com.drabenex.preguntados.error.infrastructure.service.AndroidErrorService
import com.drabenex.preguntados.error.presentation.AndroidErrorDialogPresenter

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.GlobalScope

object ErrorModule {

    /**
     * Without a scope argument, dialog coroutines are launched in GlobalScope, so they are not
     * tied to any caller's lifecycle.
     */
    fun createErrorService(
        context: Context,
        trackerService: TrackerService,
        coroutineScope: CoroutineScope = GlobalScope
    ): ErrorService {
        val errorPresenter = AndroidErrorDialogPresenter()
        return AndroidErrorService(context, trackerService, errorPresenter, coroutineScope)
    }
}
