package com.drabenex.preguntados.dashboard.events;

import com.drabenex.preguntados.features.core.domain.Feature;

import g.f0.d.q;
import g.f0.d.x;
import g.j0.e_2;
import g.j0.h_2;

/**
 * Reads name() of a Feature.Place, giving the constant name such as "Pills".
 */
final class PlaceNameProperty extends q {
    public static final h_2 INSTANCE;

    @Override
    public Object get(Object receiver) {
        // Any other receiver type fails the cast.
        return ((Feature.Place) receiver).name();
    }

    @Override
    public String getName() {
        return "name";
    }

    @Override
    public e_2 getOwner() {
        return x.a(Feature.Place.class);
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
