package com.drabenex.piggybank.v1.presentation.minishop.view;

import android.app.Dialog;
import android.content.Context;

import com.drabenex.preguntados.widgets.loading.LoadingExtensionsKt;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * The mini shop fragment's loading dialog, made on first use; null while the fragment has no context.
 */
final class LoadingViewFactory extends Lambda<Dialog> implements Function0<Dialog> {

    private final PiggyBankMiniShopFragment fragment;

    LoadingViewFactory(PiggyBankMiniShopFragment fragment) {
        super(0);
        this.fragment = fragment;
    }

    @Override
    public Dialog invoke() {
        Context context = fragment.getContext();
        return context != null ? LoadingExtensionsKt.createLoadingAlert(context) : null;
    }
}
