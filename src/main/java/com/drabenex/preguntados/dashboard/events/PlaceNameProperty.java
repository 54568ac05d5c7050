/*
 * Describes the name accessor of Feature.Place as a Kotlin property reference: get reads the value
 * from a receiver, while getName, getOwner and getSignature supply the metadata Kotlin reflection
 * reports for it.
 */
package com.drabenex.preguntados.dashboard.events;

import com.drabenex.preguntados.features.core.domain.Feature;

import kotlin.jvm.internal.PropertyReference1;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KDeclarationContainer;
import kotlin.reflect.KProperty1;

final class PlaceNameProperty extends PropertyReference1 {
    public static final KProperty1 INSTANCE;

    @Override
    public Object get(Object receiver) {
        // The receiver must be a Feature.Place, otherwise the cast throws.
        return ((Feature.Place) receiver).name();
    }

    @Override
    public String getName() {
        return "name";
    }

    @Override
    public KDeclarationContainer getOwner() {
        return Reflection.getOrCreateKotlinClass(Feature.Place.class);
    }

    @Override
    public String getSignature() {
        return "name()Ljava/lang/String;";
    }

    static {
        PlaceNameProperty property = new PlaceNameProperty();
        INSTANCE = property;
    }
}
