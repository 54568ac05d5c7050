/*
 * Wraps a reference to EventsViewModel.onPlacementEventClicked as a one-argument Kotlin function,
 * so the adapter can call it with a clicked event. invoke casts its argument to UiPlacementEvent,
 * passes it to the view model held as receiver, and returns Unit. getName, getOwner and
 * getSignature describe the referenced method for Kotlin reflection.
 */
package com.drabenex.preguntados.events.presentation;

import com.drabenex.preguntados.events.presentation.model.UiPlacementEvent;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReference;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KClass;

final class PlacementEventClickHandler extends FunctionReference implements Function1 {

    PlacementEventClickHandler(EventsViewModel model) {
        super(1, model);
    }

    public final void handlePlacementEventClick(UiPlacementEvent placementEvent) {
        Intrinsics.checkParameterIsNotNull(placementEvent, "p1");
        ((EventsViewModel) this.receiver).onPlacementEventClicked(placementEvent);
    }

    @Override
    public final String getName() {
        return "onPlacementEventClicked";
    }

    @Override
    public final KClass getOwner() {
        return Reflection.getOrCreateKotlinClass(EventsViewModel.class);
    }

    @Override
    public final String getSignature() {
        return "onPlacementEventClicked(Lcom/drabenex/preguntados/events/presentation/model/UiPlacementEvent;)V";
    }

    @Override
    public Object invoke(Object placementEvent) {
        // An argument that is not a UiPlacementEvent fails with ClassCastException, and null fails
        // the parameter check.
        handlePlacementEventClick((UiPlacementEvent) placementEvent);
        return Unit.INSTANCE;
    }

}
