/*
 * Kotlin function reference bound to a Context that starts the Intent it is given from that
 * context. MissionsButton wraps it in a FunctionConsumer so an Optional intent can be launched
 * through ifPresent.
 */
package com.drabenex.preguntados.missions.presentation.widget;

import android.content.Context;
import android.content.Intent;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReference;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KDeclarationContainer;

final class StartActivityFunction extends FunctionReference implements Function1 {
    StartActivityFunction(Context context) {
        // Arity 1 and the bound context go to FunctionReference, and invoke reads the context back
        // from receiver.
        super(1, context);
    }

    @Override
    public Object invoke(Object intent) {
        // The generic entry point casts to Intent, delegates to the typed overload and returns
        // Unit, as Function1 requires.
        invoke((Intent) intent);
        return Unit.INSTANCE;
    }

    @Override // kotlin.jvm.internal.CallableReference
    public final String getName() {
        return "startActivity";
    }

    @Override // kotlin.jvm.internal.CallableReference
    public final String getSignature() {
        return "startActivity(Landroid/content/Intent;)V";
    }

    public final void invoke(Intent intent) {
        ((Context) this.receiver).startActivity(intent);
    }

    @Override
    public final KDeclarationContainer getOwner() {
        return Reflection.getOrCreateKotlinClass(Context.class);
    }
}
