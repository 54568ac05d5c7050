/*
 * Kotlin function reference bound to a Context. Invoking it with an Intent starts that activity
 * through the stored context and returns Unit. The name, owner and signature getters describe
 * Context.startActivity for Kotlin reflection.
 */
package com.drabenex.preguntados.missions.v4.presentation.button;

import android.content.Context;
import android.content.Intent;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReference;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KDeclarationContainer;

final class ContextStartActivityFunction extends FunctionReference implements Function1 {
    public final void startActivityFor(Intent intent) {
        ((Context) receiver).startActivity(intent);
    }

    @Override
    public Object invoke(Object intent) {
        startActivityFor((Intent) intent);
        return Unit.INSTANCE;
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

    ContextStartActivityFunction(Context context) {
        // Arity 1 covers the single Intent argument, and the context becomes the bound receiver
        // that startActivityFor casts back to Context.
        super(1, context);
    }
}
