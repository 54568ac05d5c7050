package com.drabenex.preguntados.singlemodetopics.v3.presentation.countdown;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelProviders;

import com.drabenex.preguntados.singlemodetopics.v3.infrastructure.ServerClock;

/**
 * Gives an activity's screens their one shared countdown (in no file; written from their calls, as
 * the v4 factory), on the server clock.
 */
public final class CountdownViewModelFactory {

    public static final CountdownViewModelFactory INSTANCE = new CountdownViewModelFactory();

    private CountdownViewModelFactory() {
    }

    public CountdownViewModel create(final FragmentActivity activity) {
        return ViewModelProviders.of(activity, new ViewModelProvider.Factory() {
            @Override
            @SuppressWarnings("unchecked")
            public <T extends ViewModel> T create(Class<T> modelClass) {
                return (T) new CountdownViewModel(new ServerClock(activity));
            }
        }).get(CountdownViewModel.class);
    }
}
