/*
 * Shows the between-rounds screen for a spectator: the next round number out of the total, how
 * many players are still in play and how many are online. A fragment is built through
 * Companion.newFragment, which stores the RoundResult in its arguments under ROUND_RESULT_KEY. The
 * argument delegate reads it back, and the lazily created TransitionViewModel receives it. The
 * view model publishes LiveData that the observers set in onViewCreated turn into text, and the
 * close button finishes the host activity.
 */
package com.drabenex.preguntados.trivialive.v3.presentation.transition;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;

import com.drabenex.preguntados.trivialive.R;
import com.drabenex.preguntados.trivialive.v3.core.action.FinishRound;
import com.drabenex.preguntados.trivialive.v3.utils.extensions.OnlinePlayersExtensionsKt;
import com.drabenex.preguntados.trivialive.v3.utils.extensions.UIBindingsKt;
import com.drabenex.preguntados.widgets.ShinyCloseButton;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class SpectatorRoundTransitionFragment extends Fragment {

    /**
     * Shared by newFragment when writing the argument and by the roundResult delegate when reading
     * it, so both sides must use this same key.
     */
    private static final String ROUND_RESULT_KEY = "ROUND_RESULT_KEY";

    public static final Companion Companion = new Companion(null);

    private final Lazy closeButton$delegate = UIBindingsKt.bind(this, R.id.close_button);
    private final Lazy onlinePlayersTextView$delegate = UIBindingsKt.bind(this, R.id.users_count_text);
    private final Lazy stillPlayingTextView$delegate = UIBindingsKt.bind(this, R.id.still_playing_text_view);
    private final Lazy roundResult$delegate = UIBindingsKt.argument(this, ROUND_RESULT_KEY);
    private final Lazy roundTextView$delegate = UIBindingsKt.bind(this, R.id.round_text_view);
    /**
     * Created on first access, which happens in onViewCreated. The factory scopes it to this
     * fragment, so a recreated view gets the same view model, and the round result is only used
     * the first time.
     */
    private final Lazy viewModel$delegate;

    public SpectatorRoundTransitionFragment() {
        viewModel$delegate = LazyKt.lazy(new Function0<TransitionViewModel>() {
            @Override
            public final TransitionViewModel invoke() {
                return TransitionViewModelFactory.INSTANCE.create(SpectatorRoundTransitionFragment.this, getRoundResult());
            }
        });
    }

    private ShinyCloseButton getCloseButton() {
        return (ShinyCloseButton) closeButton$delegate.getValue();
    }

    private TextView getOnlinePlayersTextView() {
        return (TextView) onlinePlayersTextView$delegate.getValue();
    }

    private FinishRound.RoundResult getRoundResult() {
        return (FinishRound.RoundResult) roundResult$delegate.getValue();
    }

    private TextView getRoundTextView() {
        return (TextView) roundTextView$delegate.getValue();
    }

    private TextView getStillPlayingTextView() {
        return (TextView) stillPlayingTextView$delegate.getValue();
    }

    private TransitionViewModel getViewModel() {
        return (TransitionViewModel) viewModel$delegate.getValue();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkParameterIsNotNull(inflater, "inflater");
        return inflater.inflate(R.layout.trivia_live_v3_fragment_spectator_round_transition, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkParameterIsNotNull(view, "view");
        super.onViewCreated(view, savedInstanceState);
        // Both observers use the fragment's view as their lifecycle owner, so updates arrive only
        // while it is at least started.
        getViewModel().getOnlinePlayerLiveData().observe(getViewLifecycleOwner(), new Observer<Integer>() {
            @Override
            public final void onChanged(Integer integer) {
                // Null emissions are skipped, which leaves the previous text in place.
                if (integer != null)
                    getOnlinePlayersTextView().setText(OnlinePlayersExtensionsKt.formatToOnlinePlayers(integer.intValue()));
            }
        });
        getViewModel().getRoundResultSummaryLiveData().observe(getViewLifecycleOwner(), new Observer<TransitionViewModel.RoundResultSummary>() {
            @Override
            public final void onChanged(TransitionViewModel.RoundResultSummary roundResultSummary) {
                if (roundResultSummary != null) {
                    // The shown number is one ahead: a summary with round number 3 and 10 total
                    // rounds formats trl_next_round with 4 and 10.
                    getRoundTextView().setText(getString(R.string.trl_next_round, roundResultSummary.getRoundNumber() + 1, roundResultSummary.getTotalRounds()));
                    // The label and the count are joined by one space, for example the
                    // trl_still_playing text, a space, then 250.
                    getStillPlayingTextView().setText(getString(R.string.trl_still_playing) + " " + roundResultSummary.getPlayersStillInPlay());
                }
            }
        });
        getCloseButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                Activity activity = getActivity();
                // Unlike the final-round screen, a click with no attached activity does nothing.
                if (activity != null) activity.finish();
            }
        });
    }

    public static final class Companion {
        private Companion() {
        }

        /**
         * Used by the Companion field initializer, which passes a null marker.
         */
        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        /**
         * Serializes the round result into a new argument Bundle, so a fragment recreated by the
         * system gets the same arguments back. A null round result throws before anything is
         * built.
         */
        public final SpectatorRoundTransitionFragment newFragment(FinishRound.RoundResult roundResult) {
            Intrinsics.checkParameterIsNotNull(roundResult, "roundResult");
            Bundle args = new Bundle();
            args.putSerializable(SpectatorRoundTransitionFragment.ROUND_RESULT_KEY, roundResult);
            SpectatorRoundTransitionFragment fragment = new SpectatorRoundTransitionFragment();
            fragment.setArguments(args);
            return fragment;
        }
    }
}
