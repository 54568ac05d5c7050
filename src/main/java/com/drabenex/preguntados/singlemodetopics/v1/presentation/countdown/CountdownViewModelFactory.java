/*
 * Supplies CountdownViewModel instances through ViewModelProviders, each built with a parser on a
 * ServerClock made from the given context. The provider returns the existing instance for the same
 * activity or fragment, so the inner factory runs only on the first request for that scope.
 */
package com.drabenex.preguntados.singlemodetopics.v1.presentation.countdown;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelProviders;
import android.content.Context;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.drabenex.preguntados.singlemodetopics.v1.infrastructure.ServerClock;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

public final class CountdownViewModelFactory {

    /**
     * The only instance, since the constructor is private.
     */
    public static final CountdownViewModelFactory INSTANCE = new CountdownViewModelFactory();

    final CountdownParser createParser(Context context) {
        ServerClock clock = new ServerClock(context);
        return new CountdownParser(clock);
    }

    private final ViewModelProvider.Factory createViewModelFactory(final Context context) {
        return (ViewModelProvider.Factory) (new ViewModelProvider.Factory() {
            @NotNull
            @Override
            public <T extends ViewModel> T create(@NotNull Class<T> modelClass) {
                // Beyond the null check it ignores which class is requested and always builds a
                // CountdownViewModel, so it fits only the get(CountdownViewModel.class) calls
                // below.
                Intrinsics.checkParameterIsNotNull(modelClass, "modelClass");
                CountdownParser parser = CountdownViewModelFactory.INSTANCE.createParser(context);
                return (T) (new CountdownViewModel(parser));
            }
        });
    }

    @NotNull
    public final CountdownViewModel create(@NotNull FragmentActivity activity) {
        Intrinsics.checkParameterIsNotNull(activity, "activity");
        // The activity doubles as the clock's context. A new factory is passed on each call but is
        // used only when no view model exists yet.
        ViewModel viewModel = ViewModelProviders.of(activity, this.createViewModelFactory((Context) activity)).get(CountdownViewModel.class);
        Intrinsics.checkExpressionValueIsNotNull(viewModel, "ViewModelProviders.of(ac\u2026ownViewModel::class.java)");
        return (CountdownViewModel) viewModel;
    }

    /**
     * The same view model scoped to one fragment (the v1 summary's), with its own countdown.
     */
    @NotNull
    public final CountdownViewModel create(@NotNull Fragment fragment) {
        // requireContext throws if the fragment is not attached.
        return ViewModelProviders.of(fragment, this.createViewModelFactory(fragment.requireContext())).get(CountdownViewModel.class);
    }

    private CountdownViewModelFactory() {
    }
}
