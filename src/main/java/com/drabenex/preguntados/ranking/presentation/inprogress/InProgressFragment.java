/*
 * Shows the in-progress ranking screen: a tier rewards header, a countdown and the player ranking
 * list. The view model is built lazily through InProgressViewModelFactory and scoped to this
 * fragment. Once the view exists, the fragment observes five streams from it: tier rewards, the
 * info button animation flag, players, timer periods and a time-up event. The countdown runs only
 * while the fragment is started; onStart resumes it and onStop pauses it. A time-up event asks the
 * ranking module to refresh. An info button click is reported to the view model and then opens the
 * info points dialog.
 */
package com.drabenex.preguntados.ranking.presentation.inprogress;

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
import com.drabenex.preguntados.ranking.v1.RankingModuleV1;
import com.drabenex.preguntados.ranking.v1.core.domain.tier.TierRewards;
import com.drabenex.preguntados.ranking.presentation.FragmentExtensionsKt;
import com.drabenex.preguntados.ranking.v1.presentation.customviews.CountDownView;
import com.drabenex.preguntados.ranking.v1.presentation.customviews.RankingView;
import com.drabenex.preguntados.ranking.v1.presentation.customviews.TierRewardsView;
import com.drabenex.preguntados.ranking.presentation.info.InfoPointsDialog;
import com.drabenex.preguntados.ranking.v1.presentation.viewdata.RankingPlayersViewData;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

import org.joda.time.Period;

public final class InProgressFragment extends Fragment {

    /**
     * Property metadata for the four lazy delegates in the order tiersHeader, countDown, ranking,
     * viewModel. Each getter reads its entry by that index, but only the Lazy supplies the
     * returned value.
     */
    static final KProperty[] delegatedProperties = {Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(InProgressFragment.class), "tiersHeader", "getTiersHeader()Lcom/drabenex/preguntados/ranking/presentation/customviews/TierRewardsView;")), Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(InProgressFragment.class), "countDown", "getCountDown()Lcom/drabenex/preguntados/ranking/presentation/customviews/CountDownView;")), Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(InProgressFragment.class), "ranking", "getRanking()Lcom/drabenex/preguntados/ranking/presentation/customviews/RankingView;")), Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(InProgressFragment.class), "viewModel", "getViewModel()Lcom/drabenex/preguntados/ranking/presentation/inprogress/InProgressRankingViewModel;"))};
    /**
     * Assigned in the constructor but resolved only on the first getViewModel call, which needs
     * the fragment to be attached to an activity.
     */
    private final Lazy viewModelDelegate;
    /**
     * Lazily bound references to views in the layout inflated by onCreateView; they are first read
     * from observer callbacks, after the view exists.
     */
    private final Lazy tiersHeaderDelegate = UIBindingsKt.bind(this, R.id.tiers_header_view);
    private final Lazy countDownDelegate = UIBindingsKt.bind(this, R.id.ranking_countdown);
    private final Lazy rankingDelegate = UIBindingsKt.bind(this, R.id.survival_ranking_view);

    public InProgressFragment() {
        this.viewModelDelegate = LazyKt.lazy((Function0) new ViewModelInitializer());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkParameterIsNotNull(inflater, "inflater");
        // attachToRoot is false because the fragment framework adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_ranking_in_progress, container, false);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Paired with pauseCountdown in onStop, so ticks arrive only while the fragment is
        // started, and each return restarts the countdown from the current clock.
        getViewModel().resumeCountdown();
    }

    @Override
    public void onStop() {
        super.onStop();
        getViewModel().pauseCountdown();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkParameterIsNotNull(view, "view");
        super.onViewCreated(view, savedInstanceState);
        // onStart runs after this method, so getViewModel creates the view model here at the
        // latest. Its constructor has already posted the initial rewards, players and animation
        // flag, and these observers then receive them.
        LiveDataExtensionsKt.onChange(this, getViewModel().getTierRewards(), new TierRewardsObserver());
        LiveDataExtensionsKt.onChange(this, getViewModel().getShowInfoAnimation(), new InfoAnimationObserver());
        LiveDataExtensionsKt.onChange(this, getViewModel().getPlayers(), new PlayersObserver());
        LiveDataExtensionsKt.onChange(this, getViewModel().getTimer(), new TimerObserver());
        LiveDataExtensionsKt.onChange(this, getViewModel().getTimeUp(), new TimeUpObserver());
    }

    private final TierRewardsView getTiersHeader() {
        Lazy lazy = this.tiersHeaderDelegate;
        KProperty kProperty = this.delegatedProperties[0];
        return (TierRewardsView) lazy.getValue();
    }

    private final CountDownView getCountDown() {
        Lazy lazy = this.countDownDelegate;
        KProperty kProperty = this.delegatedProperties[1];
        return (CountDownView) lazy.getValue();
    }

    final RankingView getRanking() {
        Lazy lazy = this.rankingDelegate;
        KProperty kProperty = this.delegatedProperties[2];
        return (RankingView) lazy.getValue();
    }

    final InProgressRankingViewModel getViewModel() {
        Lazy lazy = this.viewModelDelegate;
        KProperty kProperty = this.delegatedProperties[3];
        return (InProgressRankingViewModel) lazy.getValue();
    }

    /**
     * Observes tier rewards and hands each value to the header view.
     */
    final class TierRewardsObserver extends Lambda implements Function1 {

        TierRewardsObserver() {
            super(1);
        }

        @Override
        public Object invoke(Object p1) {
            showTierRewards((TierRewards) p1);
            return Unit.INSTANCE;
        }

        public final void showTierRewards(TierRewards it) {
            TierRewardsView tiersHeader = InProgressFragment.this.getTiersHeader();
            // Throws if a null TierRewards is emitted, before the header is touched.
            Intrinsics.checkExpressionValueIsNotNull(it, "it");
            tiersHeader.show(it);
        }
    }

    final class InfoAnimationObserver extends Lambda implements Function1 {

        InfoAnimationObserver() {
            super(1);
        }

        @Override
        public Object invoke(Object p1) {
            showInfoAnimation((Boolean) p1);
            return Unit.INSTANCE;
        }

        public final void showInfoAnimation(Boolean it) {
            // Forwards the view model's flag to the ranking view; the flag's initial value comes
            // from hasToShowAnimation.
            InProgressFragment.this.getRanking().setAnimateInfoButton(it);
        }
    }

    final class PlayersObserver extends Lambda implements Function1 {

        PlayersObserver() {
            super(1);
        }

        @Override
        public Object invoke(Object p1) {
            bindPlayers((RankingPlayersViewData) p1);
            return Unit.INSTANCE;
        }

        public final void bindPlayers(RankingPlayersViewData players) {
            // Binds the positions together with the current player's id from the session
            // configuration for this fragment.
            getRanking().bind(players.getPositions(), RankingModuleV1.INSTANCE.sessionConfiguration$ranking_proRelease(InProgressFragment.this).getPlayerId());
            RankingModuleV1 rankingModule = RankingModuleV1.INSTANCE;
            // The info click listener is attached only when events are enabled, and it is set
            // again on every players emission.
            if (rankingModule.isEventsEnabled()) {
                getRanking().setOnInfoClickListener(new View.OnClickListener() {

                    @Override
                    public final void onClick(View it) {
                        // Reporting the click first stores the animation as shown and tracks the
                        // event; only then does the dialog open.
                        InProgressFragment.this.getViewModel().infoPointsButtonClick();
                        new InfoPointsDialog(FragmentExtensionsKt.appCompatActivity(InProgressFragment.this)).show();
                    }
                });
            }
        }
    }

    final class TimerObserver extends Lambda implements Function1 {

        TimerObserver() {
            super(1);
        }

        @Override
        public Object invoke(Object p1) {
            showTimer((Period) p1);
            return Unit.INSTANCE;
        }

        /**
         * Receives the remaining-time Period pushed by the view model: once when the countdown
         * subscribes and then once per tick.
         */
        public final void showTimer(Period it) {
            CountDownView countDown = InProgressFragment.this.getCountDown();
            Intrinsics.checkExpressionValueIsNotNull(it, "it");
            countDown.show(it);
        }
    }

    final class TimeUpObserver extends Lambda implements Function1 {

        TimeUpObserver() {
            super(1);
        }

        @Override
        public Object invoke(Object p1) {
            onTimeUp((Boolean) p1);
            return Unit.INSTANCE;
        }

        public final void onTimeUp(Boolean it) {
            // The emitted value is ignored; any time-up event triggers a module refresh.
            RankingModuleV1.INSTANCE.refresh();
        }
    }

    /**
     * Builds the view model on first access, using a factory bound to the host activity. The
     * ViewModelProvider is scoped to this fragment, so later calls return the same stored
     * instance.
     */
    final class ViewModelInitializer extends Lambda<InProgressRankingViewModel> implements Function0<InProgressRankingViewModel> {

        ViewModelInitializer() {
            super(0);
        }

        @Override
        public final InProgressRankingViewModel invoke() {
            FragmentActivity activity = InProgressFragment.this.getActivity();
            if (activity != null) {
                Intrinsics.checkExpressionValueIsNotNull(activity, "activity!!");
                InProgressViewModelFactory inProgressViewModelFactory = new InProgressViewModelFactory(activity);
                return new ViewModelProvider(InProgressFragment.this, inProgressViewModelFactory).get(InProgressRankingViewModel.class);
            }
            // No activity means the fragment isn't attached; the lazy then throws a
            // NullPointerException instead of creating the view model.
            Intrinsics.throwNpe();
            throw null;
        }
    }
}
