/*
 * Zero-argument factory that MenuActivity wraps in a lazy delegate; on first access it asks
 * Dependencies for an AccountAnalytics built with the activity as its Context.
 */
package com.drabenex.preguntados.trivialive.v2.menu;

import android.content.Context;

import com.drabenex.preguntados.trivialive.v2.core.tracker.AccountAnalytics;
import com.drabenex.preguntados.trivialive.v2.di.Dependencies;

import kotlin.jvm.internal.Lambda;

final class MenuActivity$accountAnalytics$2 extends Lambda implements kotlin.jvm.functions.Function0 {
    final MenuActivity activity;

    @Override
    public Object invoke() {
        return create();
    }

    public final AccountAnalytics create() {
        return Dependencies.INSTANCE.provideAccountAnalytics((Context) activity);
    }

    MenuActivity$accountAnalytics$2(MenuActivity activity) {
        // Passing 0 declares the arity of this Function0 lambda.
        super(0);
        this.activity = activity;
    }
}
