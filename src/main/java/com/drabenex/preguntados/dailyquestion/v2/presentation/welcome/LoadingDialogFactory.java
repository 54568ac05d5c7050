/*
 * Zero-argument Kotlin function that builds the loading dialog behind WelcomeActivity's lazy
 * loading property, so the dialog is created only on the first getLoading call, which onCreate
 * makes.
 */
package com.drabenex.preguntados.dailyquestion.v2.presentation.welcome;

import android.content.Context;
import android.app.Dialog;

import com.drabenex.preguntados.widgets.loading.LoadingExtensionsKt;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class LoadingDialogFactory extends Lambda implements Function0 {

    public Object invoke() {
        return this.createLoadingDialog();
    }

    /**
     * WelcomeActivity.getLoading casts this Dialog to AlertDialog, so the helper's result must be
     * one.
     */
    public final Dialog createLoadingDialog() {
        return LoadingExtensionsKt.createLoadingAlert((Context)this.activity);
    }

    LoadingDialogFactory(WelcomeActivity activity) {
        super(0);
        this.activity = activity;
    }

    private final WelcomeActivity activity;

}
