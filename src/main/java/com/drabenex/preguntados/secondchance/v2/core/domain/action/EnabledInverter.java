package com.drabenex.preguntados.secondchance.v2.core.domain.action;

import d.d.b.k;
import d.d.b.x;
import d.g.c_2;

/**
 * Negates the toggle result for the first step of invoke(). b() and c() return notEnabled's name
 * and signature strings and must change if that method is renamed.
 */
final class EnabledInverter extends k implements d.d.a.b_2 {

    public final boolean a(boolean notWantedEnabled) {
        return ((IsSecondChanceVersionTwoEnabled)this.b).notEnabled(notWantedEnabled);
    }

    @Override
    public final c_2 a() {
        return x.a(IsSecondChanceVersionTwoEnabled.class);
    }

    @Override
    public final String b() {
        return "notEnabled";
    }

    @Override
    public final String c() {
        return "notEnabled(Z)Z";
    }

    EnabledInverter(IsSecondChanceVersionTwoEnabled enabled) {
        super(1, enabled);
    }

    @Override
    public Object a(Object p1) {
        return Boolean.valueOf(this.a(((Boolean)p1).booleanValue()));
    }
}
