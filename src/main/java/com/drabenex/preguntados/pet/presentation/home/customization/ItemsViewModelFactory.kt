/*
 * Supplies ItemsViewModel to ViewModelProvider, building every dependency from the given context
 * through the customization Factory and the pet Factory imported as PetFactory.
 */
package com.drabenex.preguntados.pet.presentation.home.customization

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.drabenex.preguntados.pet.customization.infrastructure.Factory
import com.drabenex.preguntados.pet.infrastructure.Factory as PetFactory

class ItemsViewModelFactory(private val context: Context) : ViewModelProvider.NewInstanceFactory() {

    /**
     * Builds ItemsViewModel without looking at modelClass. The cast to T holds only when the
     * provider asks for ItemsViewModel. togglesService takes no context, and the clock is a shared
     * PetFactory property.
     */
    override fun <T : ViewModel> create(modelClass: Class<T>) =
        ItemsViewModel(
            updateItems = Factory.createUpdateItems(context),
            getEquippedItems = Factory.createGetEquippedItems(context),
            analytics = Factory.createAnalytics(context),
            observeMegaPackChanges = Factory.createObserveMegaPackAsPurchased(context),
            events = PetFactory.createPetEvents(context),
            megaPackEvents = Factory.createMegaPackEvents(context),
            togglesService = Factory.createTogglesService(),
            localClock = PetFactory.clock
        ) as T
}
