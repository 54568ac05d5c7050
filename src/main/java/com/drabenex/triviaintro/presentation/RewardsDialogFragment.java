/*
 * Shows the trivia intro's rewards dialog. When its view is made it plays an appear sound, on each
 * resume it asks its view model to record the rewards, and a tap on the collect button plays a tap
 * sound and hands the finish over to the view model. The view model and the sound player are both
 * made lazily on first use. The view model lives in this fragment's own store and is built by a
 * factory from the application context. The dialog cannot be cancelled, and back presses go to a
 * callback tied to this fragment.
 */
package com.drabenex.triviaintro.presentation;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.activity.ComponentActivity;
import androidx.activity.OnBackPressedDispatcher;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentViewModelLazyKt;

import com.drabenex.preguntados.immersive.core.dialogfragment.ImmersiveDialogFragment;
import com.drabenex.triviaintro.di.TriviaIntroDI;
import com.drabenex.triviaintro.domain.service.SoundPlayer;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Reflection;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.Lazy;
import kotlin.LazyKt;

public final class RewardsDialogFragment extends ImmersiveDialogFragment {

    /**
     * Resolved on the first getViewModel call. The factory producer reads getContext only then, so
     * that first access must come after the fragment is attached, or the producer throws a
     * NullPointerException.
     */
    private final Lazy viewModelDelegate;
    /**
     * Made on the first getSoundPlayer call, from the hosting activity. That first call comes from
     * onViewCreated, when requireActivity succeeds.
     */
    private final Lazy soundPlayerDelegate;

    public RewardsDialogFragment() {
        final class ViewModelFactoryProducer extends Lambda<RewardsViewModelFactory> implements Function0<RewardsViewModelFactory> {
            ViewModelFactoryProducer() {
                super(0);
            }

            @Override
            public final RewardsViewModelFactory invoke() {
                // The application context is taken rather than the activity, so the factory keeps
                // no reference to the activity.
                Context context = RewardsDialogFragment.this.getContext();
                if(context == null) {
                    Intrinsics.throwNpe();
                    throw null;
                } else {
                    Intrinsics.checkExpressionValueIsNotNull(context, "context!!");
                    Context applicationContext = context.getApplicationContext();
                    Intrinsics.checkExpressionValueIsNotNull(applicationContext, "context!!.applicationContext");
                    return new RewardsViewModelFactory(applicationContext);
                }
            }
        }
        Function0<RewardsViewModelFactory> viewModelFactoryProvider = new ViewModelFactoryProducer();
        // The store owner is this fragment, so the view model is scoped to this dialog and cleared
        // with it instead of being shared with the activity.
        RewardsFragmentProducer ownerProducer = new RewardsFragmentProducer(this);
        this.viewModelDelegate = FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(RewardsViewModel.class), new RewardsViewModelStoreProducer(ownerProducer), () -> getDefaultViewModelCreationExtras(), viewModelFactoryProvider);
        final class SoundPlayerProducer extends Lambda<SoundPlayer> implements Function0<SoundPlayer> {
            SoundPlayerProducer() {
                super(0);
            }

            @Override
            public final SoundPlayer invoke() {
                TriviaIntroDI which = TriviaIntroDI.INSTANCE;
                FragmentActivity activity = RewardsDialogFragment.this.requireActivity();
                Intrinsics.checkExpressionValueIsNotNull(activity, "requireActivity()");
                return which.provideAndroidSoundPlayer$trivia_intro_release(activity);
            }
        }
        this.soundPlayerDelegate = LazyKt.lazy(new SoundPlayerProducer());
    }

    private final SoundPlayer getSoundPlayer() {
        return (SoundPlayer)this.soundPlayerDelegate.getValue();
    }

    private final RewardsViewModel getViewModel() {
        return (RewardsViewModel)this.viewModelDelegate.getValue();
    }

    private final void playButtonTapSound() {
        this.getSoundPlayer().playButtonTap();
    }

    private final void playRewardsAppearSound() {
        this.getSoundPlayer().playRewardsAppear();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // STYLE_NORMAL; only the theme is changed.
        this.setStyle(STYLE_NORMAL, com.drabenex.triviaintro.R.style.TriviaIntroDialogStyle);
        ComponentActivity activity = this.getActivity();
        if(activity != null) {
            OnBackPressedDispatcher onBackPressedDispatcher = activity.getOnBackPressedDispatcher();
            if(onBackPressedDispatcher != null) {
                // Passing this fragment as the lifecycle owner removes the callback when the
                // fragment is destroyed, so it takes back presses only while the dialog exists.
                onBackPressedDispatcher.addCallback(this, new RewardsDialogFragment$onCreate$1(true));
            }
        }

        // Back presses and touches outside the dialog do not dismiss it.
        this.setCancelable(false);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkParameterIsNotNull(inflater, "inflater");
        // attachToRoot is false because the fragment manager adds the returned view itself.
        View view = inflater.inflate(com.drabenex.triviaintro.R.layout.trivia_intro_dialog_rewards, container, false);
        view.findViewById(com.drabenex.triviaintro.R.id.button_collect).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                // The tap sound plays first, then the view model starts finishing the intro.
                RewardsDialogFragment.this.playButtonTapSound();
                RewardsDialogFragment.this.getViewModel().onCollectClicked();
            }
        });
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // onResume runs after onViewCreated, so the appear sound has already played. The rewards
        // are tracked again on every resume, including a return from the background.
        this.adjustSizeToWindow();
        this.getViewModel().onRewardsShown();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkParameterIsNotNull(view, "view");
        super.onViewCreated(view, savedInstanceState);
        this.playRewardsAppearSound();
    }
}
