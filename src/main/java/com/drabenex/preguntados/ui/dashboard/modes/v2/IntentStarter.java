package com.drabenex.preguntados.ui.dashboard.modes.v2;

import android.content.Intent;

import com.annimon.stream.function.Consumer;

/**
 * Starts the single mode intent from the view's context. The view is held only for that context.
 */
final class IntentStarter<T> implements Consumer<Intent> {
    final GameModesView view;

    @Override
    public final void accept(Intent intent) {
        // Started from a non-activity context, so a new task is required.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        view.getContext().startActivity(intent);
    }

    IntentStarter(GameModesView view) {
        this.view = view;
    }
}
