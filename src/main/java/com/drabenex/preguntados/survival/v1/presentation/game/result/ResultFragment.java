/*
 * Shows the end-of-round result screen: it inflates the layout, lays opponents out in a
 * three-column grid and then redraws itself from two LiveData streams of ResultViewModel. A player
 * update sets the avatar and picks the lose or keep-playing title. A player-list update rebuilds
 * the grid with remaining opponents ahead of eliminated ones. The views and the view model are
 * held as Lazy values read through private getters, so the first read must not come before
 * onViewCreated.
 */
package com.drabenex.preguntados.survival.v1.presentation.game.result;

import android.os.Bundle;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.drabenex.preguntados.androidextensions.bindings.LiveDataExtensionsKt;
import com.drabenex.preguntados.androidextensions.bindings.UIBindingsKt;
import com.drabenex.preguntados.survival.R;
import com.drabenex.preguntados.survival.v1.presentation.SurvivalModuleKt;
import com.drabenex.preguntados.survival.v1.presentation.opponent.OpponentGridItemDecorator;
import com.drabenex.preguntados.survival.v1.presentation.opponent.OpponentViewAdapter;
import com.drabenex.preguntados.survival.v1.presentation.opponent.OpponentViewData;
import com.drabenex.preguntados.survival.v1.presentation.widgets.CurrentPlayerView;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.Lazy;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.LazyKt;
import kotlin.reflect.KProperty;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public final class ResultFragment extends Fragment {

    /**
     * Property references for the four delegated values, indexed 0 current player view, 1
     * opponents list, 2 title label, 3 view model; each getter reads the entry at its own index.
     */
    static final KProperty[] $$delegatedProperties;
    /**
     * Lazy bindings to views of the inflated layout by id, read only through getCurrentPlayerView,
     * getOpponentRecyclerView and getResultTitleLabel.
     */
    private final Lazy currentPlayerView$delegate = UIBindingsKt.bind(this, R.id.current_player_view);
    private final Lazy opponentRecyclerView$delegate = UIBindingsKt.bind(this, R.id.opponents);
    private final Lazy resultTitleLabel$delegate = UIBindingsKt.bind(this, R.id.result_title_label);
    /**
     * Kotlin's lazy runs the initializer once, on the first getViewModel call in onViewCreated;
     * that call creates the view model, which starts its game-status request.
     */
    private final Lazy viewModel$delegate = LazyKt.lazy(new ResultViewModelInitializer(this));
    /**
     * Cache of views by id, created on the first lookup and cleared in onDestroyView.
     */
    private HashMap _$_findViewCache;

    /**
     * Static entry point through which OnAllPlayersChange reaches the private showOtherPlayers.
     */
    public static final void access$showOtherPlayers(ResultFragment fragment, PlayersViewData playersViewData) {
        fragment.showOtherPlayers(playersViewData);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // attachToRoot is false because the fragment machinery adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_result, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);
        // Three columns, so seven opponents fill rows of 3, 3 and 1.
        getOpponentRecyclerView().setLayoutManager(new GridLayoutManager(getContext(), 3));
        getOpponentRecyclerView().addItemDecoration(new OpponentGridItemDecorator());
        // The layout manager and decoration are set before observing, so any adapter set by
        // showOtherPlayers already has a grid to lay out into.
        LiveDataExtensionsKt.onChange(this, getViewModel().getPlayer(), new OnPlayerChange(this));
        LiveDataExtensionsKt.onChange(this, getViewModel().getAllPlayers(), new OnAllPlayersChange(this));
    }

    /**
     * Package-private so OnPlayerChange can reach it; the avatar is set before the status so both
     * reflect the same update.
     */
    final void showPlayer(PlayerViewData playerViewData) {
        getCurrentPlayerView().showAvatar(playerViewData.getName(), playerViewData.getFacebookId());
        showPlayerStatus(playerViewData);
    }

    private final void showPlayerStatus(PlayerViewData playerViewData) {
        // A defeated player gets the lose title and the defeated look on the avatar; otherwise
        // only the title changes to keep-playing.
        if (playerViewData.isDefeated()) {
            getResultTitleLabel().setText(getResources().getString(R.string.survival_status_lose_title));
            getCurrentPlayerView().showDefeated();
            return;
        }
        getResultTitleLabel().setText(getResources().getString(R.string.survival_status_keep_playing));
    }

    private final void showOtherPlayers(PlayersViewData playersViewData) {
        // Remaining opponents come first, then eliminated ones, e.g. 2 remaining and 3 eliminated
        // fill positions 0–1 and 2–4; within each group the order is the set's iteration order.
        List<OpponentViewData> arrayList = new ArrayList<>();
        arrayList.addAll(playersViewData.getRemaining());
        arrayList.addAll(playersViewData.getEliminated());
        // Each update installs a new adapter, replacing the previous list as a whole.
        getOpponentRecyclerView().setAdapter(new OpponentViewAdapter(arrayList));
    }

    /**
     * Each getter reads its Lazy; the KProperty read from the array is not used to get the value.
     */
    private final CurrentPlayerView getCurrentPlayerView() {
        Lazy delegate = this.currentPlayerView$delegate;
        KProperty property = $$delegatedProperties[0];
        return (CurrentPlayerView) delegate.getValue();
    }

    private final RecyclerView getOpponentRecyclerView() {
        Lazy delegate = this.opponentRecyclerView$delegate;
        KProperty property = $$delegatedProperties[1];
        return (RecyclerView) delegate.getValue();
    }

    private final TextView getResultTitleLabel() {
        Lazy delegate = this.resultTitleLabel$delegate;
        KProperty property = $$delegatedProperties[2];
        return (TextView) delegate.getValue();
    }

    private final ResultViewModel getViewModel() {
        Lazy delegate = this.viewModel$delegate;
        KProperty property = $$delegatedProperties[3];
        return (ResultViewModel) delegate.getValue();
    }

    public void _$_clearFindViewByIdCache() {
        HashMap hashMap = this._$_findViewCache;
        if (hashMap != null) {
            hashMap.clear();
        }
    }

    /**
     * Returns the cached view for an id, or looks it up in the root view and stores it; with no
     * root view yet it returns null without caching, and a lookup that finds nothing is stored as
     * null and tried again next time.
     */
    public View _$_findCachedViewById(int i) {
        if (this._$_findViewCache == null) {
            this._$_findViewCache = new HashMap();
        }
        View view = (View) this._$_findViewCache.get(Integer.valueOf(i));
        if (view == null) {
            View view2 = getView();
            if (view2 == null) {
                return null;
            }
            view = view2.findViewById(i);
            this._$_findViewCache.put(Integer.valueOf(i), view);
        }
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing after the view is destroyed keeps lookups from returning views of a hierarchy
        // that is gone.
        _$_clearFindViewByIdCache();
    }

    // Property references backing the lazily bound views and view model
    static {
        PropertyReference1Impl currentPlayerViewProperty = new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(ResultFragment.class), "currentPlayerView", "getCurrentPlayerView()Lcom/drabenex/preguntados/survival/v1/presentation/widgets/CurrentPlayerView;");
        Reflection.property1(currentPlayerViewProperty);
        PropertyReference1Impl opponentRecyclerViewProperty = new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(ResultFragment.class), "opponentRecyclerView", "getOpponentRecyclerView()Landroidx/recyclerview/widget/RecyclerView;");
        Reflection.property1(opponentRecyclerViewProperty);
        PropertyReference1Impl resultTitleLabelProperty = new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(ResultFragment.class), "resultTitleLabel", "getResultTitleLabel()Landroid/widget/TextView;");
        Reflection.property1(resultTitleLabelProperty);
        PropertyReference1Impl viewModelProperty = new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(ResultFragment.class), "viewModel", "getViewModel()Lcom/drabenex/preguntados/survival/v1/presentation/game/result/ResultViewModel;");
        Reflection.property1(viewModelProperty);
        // The array order must match the indexes used by the four getters.
        $$delegatedProperties = new KProperty[]{currentPlayerViewProperty, opponentRecyclerViewProperty, resultTitleLabelProperty, viewModelProperty};
    }

    /**
     * The screen's view model, for the game's session configuration.
     */
    static final class ResultViewModelInitializer implements Function0<ResultViewModel> {
        private final ResultFragment fragment;

        ResultViewModelInitializer(ResultFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public ResultViewModel invoke() {
            // The fragment is the ViewModelStore owner, so the factory runs only when no
            // ResultViewModel is stored yet; requireActivity and requireContext throw if the
            // fragment is not attached.
            return new ViewModelProvider(fragment, new ResultViewModelFactory(
                    SurvivalModuleKt.sessionConfiguration(fragment.requireActivity()), fragment.requireContext())).get(ResultViewModel.class);
        }
    }

    /**
     * Passes every player update to showPlayer.
     */
    static final class OnPlayerChange implements Function1<PlayerViewData, Unit> {
        private final ResultFragment fragment;

        OnPlayerChange(ResultFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public Unit invoke(PlayerViewData player) {
            fragment.showPlayer(player);
            return Unit.INSTANCE;
        }
    }

    /**
     * Passes every player-list update to showOtherPlayers through the static entry point.
     */
    static final class OnAllPlayersChange implements Function1<PlayersViewData, Unit> {
        private final ResultFragment fragment;

        OnAllPlayersChange(ResultFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public Unit invoke(PlayersViewData players) {
            access$showOtherPlayers(fragment, players);
            return Unit.INSTANCE;
        }
    }
}
