/*
 * Shows a waiting screen with a Lottie animation, an animated sign and a looping sound until the
 * close button finishes the host activity. Views come from Lazy delegates, resolved on first use
 * after onCreateView inflates the layout. The sound starts on each resume, pauses on each pause
 * and is stopped and released in onDestroy, while the sign observes the fragment lifecycle so it
 * follows the same resume and pause events.
 */
package com.drabenex.preguntados.trivialive.v3.presentation.transition;

import android.app.Activity;
import android.content.Context;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.airbnb.lottie.LottieAnimationView;
import com.drabenex.preguntados.trivialive.R;
import com.drabenex.preguntados.trivialive.v3.presentation.widgets.TriviaLiveSign;
import com.drabenex.preguntados.trivialive.v3.utils.extensions.UIBindingsKt;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public final class FinalRoundTransitionFragment extends Fragment {

    private final Lazy loadingAnimation$delegate = UIBindingsKt.bind(this, R.id.loading_animation);
    private final Lazy closeButton$delegate = UIBindingsKt.bind(this, R.id.button_close);
    private final Lazy triviaLiveSign$delegate = UIBindingsKt.bind(this, R.id.logo);
    /**
     * Built on first access, normally the first onResume, and that first access needs an attached
     * context.
     */
    private final Lazy mediaPlayer$delegate;

    public FinalRoundTransitionFragment() {
        mediaPlayer$delegate = LazyKt.lazy(new Function0<MediaPlayer>() {
            @Override
            public final MediaPlayer invoke() {
                Context context = getContext();
                if (context == null)
                    Intrinsics.throwNpe();
                MediaPlayer player = MediaPlayer.create(context, R.raw.espera_ganadores);
                // MediaPlayer.create returns null when the player cannot be created, and this
                // check then throws instead of handing null on.
                Intrinsics.checkExpressionValueIsNotNull(player, "it");
                player.setLooping(true);
                return player;
            }
        });
    }

    private View getCloseButton() {
        return (View) closeButton$delegate.getValue();
    }

    private LottieAnimationView getLoadingAnimation() {
        return (LottieAnimationView) loadingAnimation$delegate.getValue();
    }

    private MediaPlayer getMediaPlayer() {
        return (MediaPlayer) mediaPlayer$delegate.getValue();
    }

    private TriviaLiveSign getTriviaLiveSign() {
        return (TriviaLiveSign) triviaLiveSign$delegate.getValue();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkParameterIsNotNull(inflater, "inflater");
        return inflater.inflate(R.layout.trivia_live_v3_fragment_final_round_transition, container, false);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stop and then release frees the native player, so no call may reach it after this.
        getMediaPlayer().stop();
        getMediaPlayer().release();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cancelled here because the animation view belongs to the view being torn down and is
        // recreated with the next one.
        getLoadingAnimation().cancelAnimation();
    }

    @Override
    public void onPause() {
        super.onPause();
        getMediaPlayer().pause();
    }

    @Override
    public void onResume() {
        super.onResume();
        getMediaPlayer().start();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkParameterIsNotNull(view, "view");
        super.onViewCreated(view, savedInstanceState);
        getCloseButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                Activity activity = getActivity();
                if (activity == null)
                    Intrinsics.throwNpe();
                activity.finish();
            }
        });
        // Because it is added in onViewCreated, the observer is caught up to the current state and
        // then receives each later ON_RESUME and ON_PAUSE of the fragment, not of its view.
        getLifecycle().addObserver(getTriviaLiveSign());
        getLoadingAnimation().playAnimation();
    }
}
