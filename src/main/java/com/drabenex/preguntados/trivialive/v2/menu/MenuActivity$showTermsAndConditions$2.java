/*
 * Lazy factory for MenuActivity's ShowTermsOfService: on first access it builds one around the
 * terms-of-service dependency that Dependencies provides for the activity's Context. The object is
 * therefore created only when the rules button is first used.
 */
package com.drabenex.preguntados.trivialive.v2.menu;

import android.content.Context;

import com.drabenex.preguntados.trivialive.v2.di.Dependencies;
import com.drabenex.preguntados.trivialive.v2.toc.presentation.ShowTermsOfService;

import kotlin.jvm.internal.Lambda;

final class MenuActivity$showTermsAndConditions$2 extends Lambda implements kotlin.jvm.functions.Function0 {
    final MenuActivity activity;

    @Override
    public Object invoke() {
        return create();
    }

    public final ShowTermsOfService create() {
        return new ShowTermsOfService(Dependencies.INSTANCE.provideTermsOfServiceDependency((Context) activity));
    }

    MenuActivity$showTermsAndConditions$2(MenuActivity activity) {
        super(0);
        this.activity = activity;
    }
}
