/*
 * Builds a StatusViewModel for the given context. It wires status, feeding, food-purchase,
 * pet-event, starving, analytics and error services from Factory, together with Factory.clock, the
 * event bus from EventBusModule and the caller's foodReminderEnabled flag. modelClass is not
 * checked, and the result is cast unchecked to the requested type.
 */
package com.drabenex.preguntados.pet.presentation.home.status

import android.content.Context

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import com.drabenex.preguntados.eventbus.EventBusModule
import com.drabenex.preguntados.pet.infrastructure.Factory

class StatusViewModelFactory(private val context: Context,
                             private val foodReminderEnabled: Boolean)
    : ViewModelProvider.NewInstanceFactory() {

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return StatusViewModel(
            Factory.createGetStatus(context),
            Factory.createFeedAction(context),
            Factory.createObserveFoodPurchase(),
            Factory.clock,
            Factory.createPetEvents(context),
            Factory.createStarve(context),
            Factory.createAnalytics(context),
            Factory.createErrorService(context),
            foodReminderEnabled,
            EventBusModule.getEventBus()
        ) as T
    }
}
