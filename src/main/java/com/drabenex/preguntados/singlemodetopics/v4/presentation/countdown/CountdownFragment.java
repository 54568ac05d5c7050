/*
 * Shows a clock of the seconds left until an expiration, driven by a countdown view model scoped
 * to the host activity. The view model is created lazily through the factory. Once the view
 * exists, the fragment subscribes to the view model's countdown LiveData and pushes each new value
 * into the clock widget.
 */
package com.drabenex.preguntados.singlemodetopics.v4.presentation.countdown;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.drabenex.preguntados.R;
import com.drabenex.preguntados.androidextensions.bindings.LiveDataExtensionsKt;
import com.drabenex.preguntados.widgets.design.time.ClockView;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class CountdownFragment extends Fragment {
    private final Lazy viewModel;

    public CountdownFragment() {
        // Passing the layout id to the Fragment constructor lets the base class inflate it, so no
        // onCreateView override is needed.
        super(R.layout.fragment_single_mode_topics_countdown_v4);
        Function0<CountdownViewModel> viewModelInitializer = new Function0<CountdownViewModel>() {
            @Override // kotlin.jvm.functions.Function0
            public final CountdownViewModel invoke() {
                CountdownViewModelFactory countdownViewModelFactory = CountdownViewModelFactory.INSTANCE;
                FragmentActivity requireActivity = CountdownFragment.this.requireActivity();
                return countdownViewModelFactory.create(requireActivity);
            }
        };
        // Creation is deferred because requireActivity throws while the fragment is not attached,
        // as it is during construction. The first getViewModel call, in onViewCreated, runs after
        // attachment.
        this.viewModel = LazyKt.lazy(viewModelInitializer);
    }

    private final CountdownViewModel getViewModel() {
        return (CountdownViewModel) this.viewModel.getValue();
    }

    /**
     * Looks the clock up in the current view, so this only works while the view exists; it is
     * reached only through the observer registered in onViewCreated.
     */
    private final void updateClock(Countdown countdown) {
        ((ClockView) getView().findViewById(R.id.countdownClock)).setRemainingSeconds(countdown.getSecondsLeft());
    }

    @Override // androidx.fragment.app.Fragment
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        LiveDataExtensionsKt.onChange(this, getViewModel().getCountdown(), new Function1<Countdown, Unit>() {
            @Override // kotlin.jvm.functions.Function1
            public Unit invoke(Countdown countdown) {
                onCountdownChanged(countdown);
                return Unit.INSTANCE;
            }

            public final void onCountdownChanged(Countdown countdown) {
                CountdownFragment.this.updateClock(countdown);
            }
        });
    }
}
