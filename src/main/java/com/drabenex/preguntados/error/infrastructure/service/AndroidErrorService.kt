/*
 * Shows an error and records it. The request is first split into its presentation and tracking
 * parts. The presenter then runs on the main dispatcher inside a coroutine launched from the
 * supplied scope, while the tracking event is sent directly from the caller's thread.
 */
package com.drabenex.preguntados.error.infrastructure.service

import android.content.Context

import com.drabenex.preguntados.error.core.presentation.ErrorPresenter
import com.drabenex.preguntados.error.core.service.ErrorService
import com.drabenex.preguntados.error.core.service.TrackerService

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class AndroidErrorService(
    private val context: Context,
    private val trackerService: TrackerService,
    private val presenter: ErrorPresenter,
    private val coroutineScope: CoroutineScope,
) : ErrorService {

    override fun showError(request: ShowErrorRequest) {
        val presentationData = request.presentationData
        val trackingData = request.trackingData

        with(coroutineScope) {
            // launch returns at once, so the tracking call below does not wait for the dialog to
            // appear.
            launch {
                val dispatcher = Dispatchers.Main
                withContext(dispatcher) {
                    presenter.show(title = presentationData.title, message = presentationData.message, context = context)
                }
            }
        }
        trackerService.trackWithParams(trackingData.eventName, trackingData.eventParams)
    }

}
