package com.drabenex.preguntados.teamrush.v1;

import com.drabenex.preguntados.teamrush.v1.core.tracking.Analytics;

import kotlin.jvm.internal.Reflection;

import j.b.b.c_2;

public final class ModuleAccessTracker implements c_2 {

    @Override public j.b.b.a getKoin() {
        return c_2.a.a(this);
    }

    /**
     * Analytics is looked up through Koin on every call rather than held in a field.
     */
    public final void trackEnteringModule() {
        ((Analytics) getKoin().b().a(Reflection.a(Analytics.class), null, null))
                .trackClickButton();
    }
}
