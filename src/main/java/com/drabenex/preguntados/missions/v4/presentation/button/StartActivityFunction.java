package com.drabenex.preguntados.missions.v4.presentation.button;

import android.content.Context;
import android.content.Intent;

import g.g0.c.b_2;
import g.g0.d.a0;
import g.g0.d.j_2;
import g.l0.e_2;
import kotlin.Unit;
/**
 * Calls startActivity on the context passed to the constructor.
 */
final class StartActivityFunction extends j_2 implements b_2 {
    StartActivityFunction(Context context) {
        super(1, context);
    }

    @Override
    public final String getName() {
        return "startActivity";
    }

    @Override
    public final e_2 getOwner() {
        return a0.a(Context.class);
    }

    @Override
    public final String getSignature() {
        // Must keep matching getName and the Context method that invoke calls.
        return "startActivity(Landroid/content/Intent;)V";
    }

    public final void invoke(Intent intent) {
        ((Context) this.receiver).startActivity(intent);
    }

    @Override
    public Object invoke(Object o) {
        // A non-Intent argument fails the cast. The result is always Unit.INSTANCE, because starting the
        // activity returns nothing.
        invoke((Intent) o);
        return Unit.INSTANCE;
    }
}
