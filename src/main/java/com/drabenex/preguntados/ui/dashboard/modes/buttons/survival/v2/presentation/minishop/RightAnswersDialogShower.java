/*
 * Receives the loaded mini-shop dialog and shows it on the fragment manager given at construction,
 * under the tag "right-answers-minishop-v2", by which the fragment manager can find it again.
 */
package com.drabenex.preguntados.ui.dashboard.modes.buttons.survival.v2.presentation.minishop;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import io.reactivex.rxjava3.functions.Consumer;

final class RightAnswersDialogShower<T> implements Consumer<DialogFragment> {
    final FragmentManager fragmentManager;

    RightAnswersDialogShower(FragmentManager manager) {
        this.fragmentManager = manager;
    }

    @Override
    public final void accept(DialogFragment dialogFragment) {
        dialogFragment.show(this.fragmentManager, "right-answers-minishop-v2");
    }
}
