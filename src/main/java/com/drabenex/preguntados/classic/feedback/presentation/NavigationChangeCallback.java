/*
 * Reacts to the view model's navigation events by closing the screen; only the close event does
 * anything.
 */
package com.drabenex.preguntados.classic.feedback.presentation;

import com.drabenex.preguntados.classic.feedback.presentation.model.CloseNavigationEvent;
import com.drabenex.preguntados.classic.feedback.presentation.model.NavigationEvent;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Closes the feedback: the screen is removed from its fragment manager.
 */
final class NavigationChangeCallback implements Function1<NavigationEvent, Unit> {
    private final FeedbackFragment fragment;

    NavigationChangeCallback(FeedbackFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public Unit invoke(NavigationEvent event) {
        // isAdded guards getParentFragmentManager, which throws once the fragment is detached.
        if (event == CloseNavigationEvent.INSTANCE && fragment.isAdded()) {
            // Allowing state loss lets the close go through even after the activity has saved its
            // state.
            fragment.getParentFragmentManager().beginTransaction().remove(fragment).commitAllowingStateLoss();
        }
        return Unit.INSTANCE;
    }
}
