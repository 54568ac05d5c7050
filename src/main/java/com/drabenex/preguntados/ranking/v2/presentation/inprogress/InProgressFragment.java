/*
 * Shows the ranking of a league still in progress: a countdown, the list of players, the league
 * title and its icon. The view model is built lazily on first access, from a factory that takes
 * the host activity. onViewCreated then subscribes five observers to the view model's live data,
 * and each one redraws one part of the screen or reacts to the end of time. The countdown is
 * resumed in onStart and paused in onStop. Views and the view model are reached through Lazy
 * delegates, each paired with an entry of the static properties array.
 */
package com.drabenex.preguntados.ranking.v2.presentation.inprogress;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;

import com.drabenex.preguntados.androidextensions.bindings.LiveDataExtensionsKt;
import com.drabenex.preguntados.androidextensions.bindings.UIBindingsKt;
import com.drabenex.preguntados.ranking.R;
import com.drabenex.preguntados.ranking.v2.core.domain.league.LeagueName;
import com.drabenex.preguntados.ranking.v2.presentation.inprogress.factory.InProgressViewModelFactory;
import com.drabenex.preguntados.ranking.v2.presentation.customviews.CountDownView;
import com.drabenex.preguntados.ranking.v2.presentation.customviews.RankingView;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.NoWhenBranchMatchedException;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

import org.joda.time.Period;

public final class InProgressFragment extends Fragment {

    /**
     * Receives each value of the show-info-animation live data and hands it to the ranking view,
     * which turns its info button animation on or off.
     */
    final class InfoButtonObserver extends Lambda implements Function1 {

        @Override
        public Object invoke(Object obj) {
            setAnimateInfoButton((Boolean) obj);
            return Unit.INSTANCE;
        }

        public final void setAnimateInfoButton(Boolean animate) {
            getRanking().setAnimateInfoButton(animate);
        }

        InfoButtonObserver() {
            super(1);
        }
    }

    /**
     * Runs on each league name update; the title and the icon both come from the two switch
     * lookups, so a league missing from either switch throws NoWhenBranchMatchedException here.
     */
    final class LeagueNameObserver extends Lambda implements Function1 {

        @Override
        public Object invoke(Object obj) {
            showLeague((LeagueName) obj);
            return Unit.INSTANCE;
        }

        public final void showLeague(LeagueName leagueName) {
            getTitle().setText(getString(leagueTitleRes(leagueName)));
            getLeagueImage().setImageResource(leagueIconRes(leagueName));
        }

        LeagueNameObserver() {
            super(1);
        }
    }

    /**
     * Passes each remaining Period from the timer live data straight to the countdown view.
     */
    final class TimerObserver extends Lambda implements Function1 {

        @Override
        public Object invoke(Object obj) {
            showTimer((Period) obj);
            return Unit.INSTANCE;
        }

        public final void showTimer(Period period) {
            CountDownView countdown = getCountDown();
            countdown.show(period);
        }

        TimerObserver() {
            super(1);
        }
    }

    /**
     * Only prepares the lazy view model; no activity is needed at construction, because the
     * factory is built on the first getViewModel call, which here comes from onViewCreated or
     * onStart.
     */
    public InProgressFragment() {
        final class ViewModelInitializer extends Lambda<InProgressRankingViewModel> implements Function0<InProgressRankingViewModel> {

            @Override
            public InProgressRankingViewModel invoke() {
                FragmentActivity activity = getActivity();
                // Without an attached activity there is nothing to build the factory from, so the
                // initializer throws instead of returning a view model.
                if (activity != null) {
                    InProgressViewModelFactory inprogressviewmodelfactory = new InProgressViewModelFactory(activity);
                    // The provider is scoped to this fragment, so later calls, and a recreated
                    // fragment with the same store, get the same view model instance.
                    return new ViewModelProvider(InProgressFragment.this, inprogressviewmodelfactory).get(InProgressRankingViewModel.class);
                }
                throw new NullPointerException();
            }

            ViewModelInitializer() {
                super(0);
            }
        }
        viewModelDelegate = LazyKt.lazy(new ViewModelInitializer());
    }

    /**
     * Maps each of the ten leagues to its icon drawable, e.g. EXPERT_2 gives ic_expert_2; MASTER_1
     * leaves the switch and reaches the final return, any other value throws, and a null league
     * makes the switch itself throw NullPointerException.
     */
    private final int leagueIconRes(LeagueName leaguename) {
        switch (leaguename) {
            default:
                throw new NoWhenBranchMatchedException();
            case GENIUS:
                return R.drawable.ic_genius;
            case APPRENTICE_3:
                return R.drawable.ic_apprentice_3;
            case APPRENTICE_2:
                return R.drawable.ic_apprentice_2;
            case APPRENTICE_1:
                return R.drawable.ic_apprentice_1;
            case EXPERT_3:
                return R.drawable.ic_expert_3;
            case EXPERT_2:
                return R.drawable.ic_expert_2;
            case EXPERT_1:
                return R.drawable.ic_expert_1;
            case MASTER_3:
                return R.drawable.ic_master_3;
            case MASTER_2:
                return R.drawable.ic_master_2;
            case MASTER_1:
                break;
        }
        return R.drawable.ic_master_1;
    }

    /**
     * Maps each league to its title string; EXPERT tiers use the advanced strings, e.g. EXPERT_2
     * gives league_advanced_II, and GENIUS leaves the switch to reach the final return.
     */
    private final int leagueTitleRes(LeagueName leaguename) {
        switch (leaguename) {
            default:
                throw new NoWhenBranchMatchedException();
            case APPRENTICE_1:
                return R.string.league_apprentice_I;
            case APPRENTICE_2:
                return R.string.league_apprentice_II;
            case APPRENTICE_3:
                return R.string.league_apprentice_III;
            case EXPERT_1:
                return R.string.league_advanced_I;
            case EXPERT_2:
                return R.string.league_advanced_II;
            case EXPERT_3:
                return R.string.league_advanced_III;
            case MASTER_1:
                return R.string.league_master_I;
            case MASTER_2:
                return R.string.league_master_II;
            case MASTER_3:
                return R.string.league_master_III;
            case GENIUS:
                break;
        }
        return R.string.league_genius;
    }

    @Override
    public View onCreateView(LayoutInflater layoutinflater, ViewGroup viewgroup, Bundle bundle) {
        // Inflated with attachToRoot false because the fragment returns the view and the fragment
        // manager adds it to the container.
        return layoutinflater.inflate(R.layout.fragment_ranking_in_progress_v2, viewgroup, false);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Each onStart resumes the countdown and each onStop pauses it, keeping the two calls
        // balanced across the fragment's visible lifetime.
        getViewModel().resumeCountdown();
    }

    @Override
    public void onStop() {
        super.onStop();
        getViewModel().pauseCountdown();
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        // TimeUpObserver is one shared instance since it holds no fragment state, while
        // PlayersObserver is given this fragment because it needs the ranking view and the view
        // model.
        LiveDataExtensionsKt.onChange(this, getViewModel().getShowInfoAnimation(), new InfoButtonObserver());
        LiveDataExtensionsKt.onChange(this, getViewModel().getPlayers(), new PlayersObserver(this));
        LiveDataExtensionsKt.onChange(this, getViewModel().getTimer(), new TimerObserver());
        LiveDataExtensionsKt.onChange(this, getViewModel().getTimeUp(), TimeUpObserver.INSTANCE);
        LiveDataExtensionsKt.onChange(this, getViewModel().getLeagueName(), new LeagueNameObserver());
    }

    /**
     * Each getter reads its delegate and fetches the matching properties entry by index (0
     * countDown, 1 ranking, 2 title, 3 leagueImage, 4 viewModel), so these indexes must stay in
     * step with the static block order.
     */
    private final CountDownView getCountDown() {
        Lazy delegate = countDownDelegate;
        KProperty property = properties[0];
        return (CountDownView) delegate.getValue();
    }

    private final ImageView getLeagueImage() {
        Lazy delegate = leagueImageDelegate;
        KProperty property = properties[3];
        return (ImageView) delegate.getValue();
    }

    /**
     * Package-private, not private, so PlayersObserver in this package can reach the ranking view.
     */
    final RankingView getRanking() {
        Lazy delegate = rankingDelegate;
        KProperty property = properties[1];
        return (RankingView) delegate.getValue();
    }

    private final TextView getTitle() {
        Lazy delegate = titleDelegate;
        KProperty property = properties[2];
        return (TextView) delegate.getValue();
    }

    /**
     * Package-private so PlayersObserver and the click listener can call into the view model; the
     * first call runs the initializer set up in the constructor.
     */
    final InProgressRankingViewModel getViewModel() {
        Lazy delegate = viewModelDelegate;
        KProperty property = properties[4];
        return (InProgressRankingViewModel) delegate.getValue();
    }

    // Property references of the lazily bound views and the view model
    static final KProperty[] properties;

    /**
     * Each delegate is created with the fragment and a view id at construction; its value is
     * produced on the first getValue, which here happens inside observers after onViewCreated.
     */
    private final Lazy countDownDelegate = UIBindingsKt.bind(this, R.id.ranking_countdown);
    private final Lazy rankingDelegate = UIBindingsKt.bind(this, R.id.survival_ranking_view);
    private final Lazy titleDelegate = UIBindingsKt.bind(this, R.id.survival_title_text);
    private final Lazy leagueImageDelegate = UIBindingsKt.bind(this, R.id.league_image);
    private final Lazy viewModelDelegate;

    static {
        // Fills the five references in the order the getters index them; each names a property and
        // its getter's signature on this class.
        KProperty[] pro = new KProperty[5];
        PropertyReference1Impl countDownReference = new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(InProgressFragment.class), "countDown", "getCountDown()Lcom/drabenex/preguntados/ranking/v2/presentation/customviews/CountDownView;");
        Reflection.property1(countDownReference);
        pro[0] = countDownReference;
        PropertyReference1Impl rankingReference = new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(InProgressFragment.class), "ranking", "getRanking()Lcom/drabenex/preguntados/ranking/v2/presentation/customviews/RankingView;");
        Reflection.property1(rankingReference);
        pro[1] = rankingReference;
        PropertyReference1Impl titleReference = new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(InProgressFragment.class), "title", "getTitle()Landroid/widget/TextView;");
        Reflection.property1(titleReference);
        pro[2] = titleReference;
        PropertyReference1Impl leagueImageReference = new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(InProgressFragment.class), "leagueImage", "getLeagueImage()Landroid/widget/ImageView;");
        Reflection.property1(leagueImageReference);
        pro[3] = leagueImageReference;
        PropertyReference1Impl viewModelReference = new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(InProgressFragment.class), "viewModel", "getViewModel()Lcom/drabenex/preguntados/ranking/v2/presentation/inprogress/InProgressRankingViewModel;");
        Reflection.property1(viewModelReference);
        pro[4] = viewModelReference;
        properties = pro;
    }
}
