/*
 * Shows the trivia intro's welcome screen, whose layout is inflated by the Fragment base class
 * from the id given to super. Its start button plays a tap sound, moves to the question screen
 * while the welcome screen is still the current destination, and records the tap. A signal from
 * the view model moves to the rewards screen instead. The view model, tracker and sound player are
 * each made lazily on first use, the view model in this fragment's own store through a factory
 * built on the application context.
 */
package com.drabenex.triviaintro.presentation;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentViewModelLazyKt;
import androidx.lifecycle.Observer;
import androidx.navigation.NavController;
import androidx.navigation.NavDestination;
import androidx.navigation.fragment.FragmentKt;

import com.drabenex.triviaintro.di.TriviaIntroDI;
import com.drabenex.triviaintro.domain.service.AnalyticsTracker;
import com.drabenex.triviaintro.domain.service.SoundPlayer;
import com.drabenex.triviaintro.presentation.welcome.WelcomeViewModel;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Reflection;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.Lazy;
import kotlin.LazyKt;

public final class WelcomeFragment extends Fragment {

    /**
     * Resolved on the first getViewModel call in onViewCreated, when requireActivity succeeds.
     */
    private final Lazy viewModelDelegate;
    /**
     * Made on the first start tap rather than at creation, using requireContext.
     */
    private final Lazy trackerDelegate;
    private final Lazy soundPlayerDelegate;

    public WelcomeFragment() {
        super(com.drabenex.triviaintro.R.layout.fragment_trivia_intro_welcome);
        final class ViewModelFactoryProducer extends Lambda<WelcomeViewModelFactory> implements Function0<WelcomeViewModelFactory> {
            ViewModelFactoryProducer() {
                super(0);
            }

            @Override
            public final WelcomeViewModelFactory invoke() {
                Activity activity = WelcomeFragment.this.requireActivity();
                Intrinsics.checkExpressionValueIsNotNull(activity, "requireActivity()");
                Context context = activity.getApplicationContext();
                Intrinsics.checkExpressionValueIsNotNull(context, "requireActivity().applicationContext");
                return new WelcomeViewModelFactory(context);
            }
        }
        Function0<WelcomeViewModelFactory> viewModelFactoryProvider = new ViewModelFactoryProducer();
        WelcomeFragmentProducer ownerProducer = new WelcomeFragmentProducer(this);
        // This fragment is the store owner, so the view model lasts as long as this fragment's
        // store and not the activity's.
        this.viewModelDelegate = FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(WelcomeViewModel.class), new WelcomeViewModelStoreProducer(ownerProducer), () -> getDefaultViewModelCreationExtras(), viewModelFactoryProvider);
        final class TrackerProducer extends Lambda<AnalyticsTracker> implements Function0<AnalyticsTracker> {
            TrackerProducer() {
                super(0);
            }

            @Override
            public final AnalyticsTracker invoke() {
                TriviaIntroDI which = TriviaIntroDI.INSTANCE;
                Context context = WelcomeFragment.this.requireContext();
                Intrinsics.checkExpressionValueIsNotNull(context, "requireContext()");
                return which.provideTracker$trivia_intro_release(context);
            }
        }
        this.trackerDelegate = LazyKt.lazy(new TrackerProducer());
        final class SoundPlayerProducer extends Lambda<SoundPlayer> implements Function0<SoundPlayer> {
            SoundPlayerProducer() {
                super(0);
            }

            @Override
            public final SoundPlayer invoke() {
                TriviaIntroDI which = TriviaIntroDI.INSTANCE;
                FragmentActivity activity = WelcomeFragment.this.requireActivity();
                Intrinsics.checkExpressionValueIsNotNull(activity, "requireActivity()");
                return which.provideAndroidSoundPlayer$trivia_intro_release(activity);
            }
        }
        this.soundPlayerDelegate = LazyKt.lazy(new SoundPlayerProducer());
    }

    private final SoundPlayer getSoundPlayer() {
        return (SoundPlayer)this.soundPlayerDelegate.getValue();
    }

    private final AnalyticsTracker getTracker() {
        return (AnalyticsTracker)this.trackerDelegate.getValue();
    }

    private final WelcomeViewModel getViewModel() {
        return (WelcomeViewModel)this.viewModelDelegate.getValue();
    }

    private final void playButtonTapSound() {
        this.getSoundPlayer().playButtonTap();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkParameterIsNotNull(view, "view");
        super.onViewCreated(view, savedInstanceState);
        // The listener is set on each view creation, so a recreated view gets a fresh one.
        view.findViewById(com.drabenex.triviaintro.R.id.button).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                WelcomeFragment.this.playButtonTapSound();
                NavController controller = FragmentKt.findNavController(WelcomeFragment.this);
                NavDestination currentDestination = controller.getCurrentDestination();
                // A second tap after navigation sees another current destination and is skipped,
                // so the question screen is not opened twice.
                if(currentDestination != null && currentDestination.getId() == com.drabenex.triviaintro.R.id.welcomeFragment) {
                    controller.navigate(com.drabenex.triviaintro.R.id.openQuestionFragment);
                }

                // Tracked on every tap, even when navigation is skipped.
                WelcomeFragment.this.getTracker().trackStartClick();
            }
        });
        // Observing with the view's lifecycle owner drops the observer when the view is destroyed,
        // so a recreated view does not add a second one.
        this.getViewModel().getNavigateToReward().observe(this.getViewLifecycleOwner(), new Observer<Boolean>() {
            @Override
            public final void onChanged(Boolean ignored) {
                NavController controller = FragmentKt.findNavController(WelcomeFragment.this);
                // Unlike the start button, this navigation makes no current-destination check.
                controller.navigate(com.drabenex.triviaintro.R.id.openRewardsScreen);
            }
        });
    }
}
