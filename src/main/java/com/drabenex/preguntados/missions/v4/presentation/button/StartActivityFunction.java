/*
 * A Kotlin function reference to Context.startActivity bound to one context. getName, getOwner and
 * getSignature describe the referenced method to Kotlin reflection. The generic invoke adapts the
 * typed one to Function1.
 */
package com.drabenex.preguntados.missions.v4.presentation.button;

import android.content.Context;
import android.content.Intent;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReference;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KDeclarationContainer;
import kotlin.Unit;
final class StartActivityFunction extends FunctionReference implements Function1 {
    StartActivityFunction(Context context) {
        // Arity 1 with the context as the bound receiver; the typed invoke reads it back from
        // receiver to start the activity.
        super(1, context);
    }

    @Override
    public final String getName() {
        return "startActivity";
    }

    @Override
    public final KDeclarationContainer getOwner() {
        return Reflection.getOrCreateKotlinClass(Context.class);
    }

    @Override
    public final String getSignature() {
        return "startActivity(Landroid/content/Intent;)V";
    }

    public final void invoke(Intent intent) {
        ((Context) this.receiver).startActivity(intent);
    }

    @Override
    public Object invoke(Object intent) {
        // A non-Intent argument fails the cast. The result is always Unit.INSTANCE, because starting the
        // activity returns nothing.
        invoke((Intent) intent);
        return Unit.INSTANCE;
    }
}
