/*
 * Builds the countdown view model for an activity, wiring it to a parser backed by a ServerClock
 * over the activity context. The provider keeps one instance per activity, so fragments of the
 * same activity share one countdown and the inner factory only runs when no instance exists yet.
 */
package com.drabenex.preguntados.singlemodetopics.v4.presentation.countdown;

import android.content.Context;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelProviders;

import com.drabenex.preguntados.singlemodetopics.v4.infrastructure.ServerClock;

public final class CountdownViewModelFactory {
    public static final CountdownViewModelFactory INSTANCE = new CountdownViewModelFactory();

    private CountdownViewModelFactory() {
    }

    private final ViewModelProvider.Factory createFactory(final Context context) {
        return new ViewModelProvider.Factory() {
            @Override // androidx.lifecycle.ViewModelProvider.Factory
            public <T extends ViewModel> T create(Class<T> cls) {
                // The cast is unchecked; it holds because the only request made through this
                // factory, in create, is for CountdownViewModel.
                return (T) new CountdownViewModel(CountdownViewModelFactory.INSTANCE.createParser(context));
            }
        };
    }

    public final CountdownViewModel create(FragmentActivity fragmentActivity) {
        ViewModel model = ViewModelProviders.of(fragmentActivity, createFactory(fragmentActivity)).get(CountdownViewModel.class);
        return (CountdownViewModel) model;
    }

    final CountdownParser createParser(Context context) {
        return new CountdownParser(new ServerClock(context));
    }
}
