/*
 * Shows the versus play-button tutorial screen and forwards its play-now tap to the new-game view
 * model. The view model is built lazily on first use, scoped to the hosting activity, so it is
 * shared with other components that obtain NewGameViewModel from that activity. onCreateView
 * inflates the layout, then onViewCreated wires the click listener, which reaches the view model
 * only when the button is pressed.
 */
package com.drabenex.preguntados.classic.newgame.presentation.versus.tutorial;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProviders;

import com.drabenex.preguntados.R;
import com.drabenex.preguntados.classic.newgame.presentation.NewGameViewModel;
import com.drabenex.preguntados.classic.newgame.presentation.NewGameViewModelFactory;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

public final class PlayButtonTutorialFragment extends Fragment {
    static final KProperty[] $$delegatedProperties;
    /**
     * The lazy delegate runs ViewModelInitializer at most once, on first getValue; the fragment
     * must be attached to an activity by then.
     */
    private final Lazy viewModel$delegate = LazyKt.lazy(new ViewModelInitializer());

    static {
        // Builds the viewModel property metadata once, when the class loads.
        KProperty[] properties = new KProperty[1];
        PropertyReference1Impl viewModelProperty = new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(PlayButtonTutorialFragment.class), "viewModel", "getViewModel()Lcom/drabenex/preguntados/classic/newgame/presentation/NewGameViewModel;");
        Reflection.property1(viewModelProperty);
        properties[0] = viewModelProperty;
        $$delegatedProperties = properties;
    }

    private final NewGameViewModel getViewModel() {
        Lazy lazy = this.viewModel$delegate;
        KProperty property = $$delegatedProperties[0];
        return (NewGameViewModel) lazy.getValue();
    }

    @Override // androidx.fragment.app.Fragment
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        Intrinsics.checkParameterIsNotNull(layoutInflater, "inflater");
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return layoutInflater.inflate(R.layout.fragment_play_button_tutorial_versus, viewGroup, false);
    }

    @Override // androidx.fragment.app.Fragment
    public void onViewCreated(View view, Bundle bundle) {
        Intrinsics.checkParameterIsNotNull(view, "view");
        // After the super call, the play-now button's clicks go through PlayNowClickListener;
        // getView() is non-null here because onCreateView returned a view.
        super.onViewCreated(view, bundle);
        ((RelativeLayout) getView().findViewById(R.id.playNowButton)).setOnClickListener(new PlayNowClickListener());
    }

    // Lazily obtains the view model shared with the hosting activity.
    final class ViewModelInitializer extends Lambda<NewGameViewModel> implements Function0<NewGameViewModel> {
        ViewModelInitializer() {
            super(0);
        }

        @Override
        public final NewGameViewModel invoke() {
            FragmentActivity activity = PlayButtonTutorialFragment.this.getActivity();
            // A detached fragment has no activity, so the lazy init throws NullPointerException
            // instead of building the view model.
            if (activity != null) {
                return ViewModelProviders.of(activity, new NewGameViewModelFactory()).get(NewGameViewModel.class);
            }
            Intrinsics.throwNpe();
            throw null;
        }
    }

    final class PlayNowClickListener implements View.OnClickListener {
        PlayNowClickListener() {
        }

        public final void onClick(View view) {
            PlayButtonTutorialFragment.this.getViewModel().onTutorialPlayClicked();
        }
    }
}
