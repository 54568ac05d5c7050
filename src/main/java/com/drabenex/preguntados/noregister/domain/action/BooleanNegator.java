package com.drabenex.preguntados.noregister.domain.action;

import m.f0.c.l_2;
import m.f0.d.e0;
import m.f0.d.j_2;
import m.k0.d;

/**
 * Function object that inverts a Boolean, named "not" with Boolean as owner.
 */
final class BooleanNegator extends j_2 implements l_2 {
    public static final BooleanNegator INSTANCE = new BooleanNegator();

    BooleanNegator() {
        super(1);
    }

    @Override
    public final String getName() {
        return "not";
    }

    @Override
    public final d getOwner() {
        return e0.b(Boolean.TYPE);
    }

    @Override
    public final String getSignature() {
        return "not()Z";
    }

    public final boolean negate(boolean z) {
        return !z;
    }

    @Override
    public Object invoke(Object obj) {
        // Input must be a non-null Boolean: null fails on unboxing and any other type fails the
        // cast.
        return Boolean.valueOf(negate(((Boolean) obj).booleanValue()));
    }
}
