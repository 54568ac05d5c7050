/*
 * Supplies the NewGameViewModel for PlayButtonTutorialFragment's lazy property. It scopes the view
 * model to the fragment's host activity, so anything in that activity that asks for
 * NewGameViewModel by class gets the same instance.
 */
package com.drabenex.preguntados.classic.newgame.presentation.tutorial;

import androidx.lifecycle.ViewModelProviders;
import androidx.fragment.app.FragmentActivity;

import com.drabenex.preguntados.classic.newgame.presentation.NewGameViewModel;
import com.drabenex.preguntados.classic.newgame.presentation.NewGameViewModelFactory;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class ViewModelInitializer extends Lambda<NewGameViewModel> implements Function0<NewGameViewModel> {
    final PlayButtonTutorialFragment fragment;

    ViewModelInitializer(PlayButtonTutorialFragment playButtonTutorialFragment) {
        super(0);
        this.fragment = playButtonTutorialFragment;
    }

    @Override
    public final NewGameViewModel invoke() {
        // getActivity is null before attach or after detach, and this check then throws a
        // NullPointerException, so getViewModel must only be called while attached.
        FragmentActivity activity = this.fragment.getActivity();
        if (activity == null) {
            Intrinsics.throwNpe();
        }
        // The factory is only used when the activity's store holds no NewGameViewModel yet;
        // otherwise the stored instance is returned.
        return ViewModelProviders.of(activity, new NewGameViewModelFactory()).get(NewGameViewModel.class);
    }
}
