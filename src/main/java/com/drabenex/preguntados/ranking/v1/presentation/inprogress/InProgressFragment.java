/*
 * Hosts the in-progress ranking screen. It inflates the layout, takes an
 * InProgressRankingViewModel scoped to this fragment, and in onViewCreated wires each of the
 * ViewModel's LiveData streams either to a view (tier rewards header, ranking list with its info
 * button, countdown) or to a listener. The countdown runs only between onStart and onStop, and a
 * time-up event hands control to TimeUpListener. Views and the ViewModel are resolved lazily on
 * first access, so they must only be touched once the view exists and while the fragment is
 * attached.
 */
package com.drabenex.preguntados.ranking.v1.presentation.inprogress;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;

import com.drabenex.preguntados.androidextensions.bindings.LiveDataExtensionsKt;
import com.drabenex.preguntados.androidextensions.bindings.UIBindingsKt;
import com.drabenex.preguntados.ranking.R;
import com.drabenex.preguntados.ranking.v1.core.domain.tier.TierRewards;
import com.drabenex.preguntados.ranking.v1.presentation.customviews.CountDownView;
import com.drabenex.preguntados.ranking.v1.presentation.customviews.RankingView;
import com.drabenex.preguntados.ranking.v1.presentation.customviews.TierRewardsView;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import org.joda.time.Period;

public final class InProgressFragment extends Fragment {

    private final Lazy tiersHeaderDelegate = UIBindingsKt.bind(this, R.id.tiers_header_view);
    private final Lazy countDownDelegate = UIBindingsKt.bind(this, R.id.ranking_countdown);
    private final Lazy rankingDelegate = UIBindingsKt.bind(this, R.id.survival_ranking_view);
    /**
     * Built on the first getValue. Because this fragment is the ViewModelProvider owner, the same
     * instance is returned across configuration changes until the fragment is destroyed for good.
     */
    private final Lazy viewModelDelegate = LazyKt.lazy(new Function0<InProgressRankingViewModel>() {

        @Override
        public InProgressRankingViewModel invoke() {
            FragmentActivity activity = getActivity();
            if (activity != null) {
                InProgressViewModelFactory factory = new InProgressViewModelFactory(activity);
                return new ViewModelProvider(InProgressFragment.this, factory)
                        .get(InProgressRankingViewModel.class);
            } else {
                // Throwing null raises a NullPointerException, so the ViewModel must first be
                // requested while the fragment is attached to an activity.
                throw null;
            }
        }
    });

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_ranking_in_progress_v1, container, false);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Restarts the ticking that onStop paused. The ViewModel clears any earlier subscription
        // first, so repeated starts don't stack.
        getViewModel().resumeCountdown();
    }

    @Override
    public void onStop() {
        super.onStop();
        // Stops the per-second timer updates while the screen is not visible.
        getViewModel().pauseCountdown();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        LiveDataExtensionsKt.onChange(this, getViewModel().getTierRewards(), new Function1<TierRewards, Unit>() {

            @Override
            public Unit invoke(TierRewards tierRewards) {
                getTiersHeader().show(tierRewards);
                return Unit.INSTANCE;
            }
        });
        LiveDataExtensionsKt.onChange(this, getViewModel().getShowInfoAnimation(), new Function1<Boolean, Unit>() {

            @Override
            public Unit invoke(Boolean isVisible) {
                getRanking().setAnimateInfoButton(isVisible);
                return Unit.INSTANCE;
            }
        });
        // Besides binding positions, PlayersBinder installs the info-button click listener.
        LiveDataExtensionsKt.onChange(this, getViewModel().getPlayers(), new PlayersBinder(this));
        LiveDataExtensionsKt.onChange(this, getViewModel().getTimer(), new Function1<Period, Unit>() {

            @Override
            public Unit invoke(Period time) {
                getCountDown().show(time);
                return Unit.INSTANCE;
            }
        });
        // Each time-up event triggers a module refresh through the shared TimeUpListener instance.
        LiveDataExtensionsKt.onChange(this, getViewModel().getTimeUp(), TimeUpListener.INSTANCE);
    }

    final InProgressRankingViewModel getViewModel() {
        return (InProgressRankingViewModel) this.viewModelDelegate.getValue();
    }

    final RankingView getRanking() {
        return (RankingView) this.rankingDelegate.getValue();
    }

    private CountDownView getCountDown() {
        return (CountDownView) this.countDownDelegate.getValue();
    }

    private TierRewardsView getTiersHeader() {
        return (TierRewardsView) this.tiersHeaderDelegate.getValue();
    }
}
