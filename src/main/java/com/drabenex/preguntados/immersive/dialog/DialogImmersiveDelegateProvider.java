package com.drabenex.preguntados.immersive.dialog;

import android.app.Dialog;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Initializer of DialogImmersive's lazy delegate: builds the immersive delegate of the given dialog
 * on first access.
 */
final class DialogImmersiveDelegateProvider extends Lambda<DialogImmersiveDelegate> implements Function0<DialogImmersiveDelegate> {
    private final Dialog dialog;

    DialogImmersiveDelegateProvider(Dialog dialog) {
        super(0);
        this.dialog = dialog;
    }

    @Override
    public DialogImmersiveDelegate invoke() {
        return new DialogImmersiveDelegate(dialog);
    }
}
