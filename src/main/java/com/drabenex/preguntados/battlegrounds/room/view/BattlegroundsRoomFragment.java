/*
 * Shows the battleground room as a horizontal list and acts as the passive view for a presenter
 * that it builds and owns. When the fragment attaches, it wires the presenter to a chain of data
 * sources and repositories. Lifecycle events and user clicks go to the presenter, which calls back
 * through the view methods to build the list, show coins, navigate or open dialogs. A
 * touch-swallowing overlay blocks input from view creation until the list is built, and again
 * during the intro scroll. createBattlegrounds must run before startBattlegroundsPresentation,
 * because the second method uses the layout manager and adapter that the first one installs.
 */
package com.drabenex.preguntados.battlegrounds.room.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.annimon.stream.function.Consumer;
import com.annimon.stream.Collectors;
import com.annimon.stream.Optional;
import com.annimon.stream.Stream;
import com.drabenex.gamescommon.login.datasource.CredentialsManager_;
import com.drabenex.gamescommon.sounds.SoundManager;
import com.drabenex.gamescommon.sounds.SoundManager_;
import com.drabenex.preguntados.PreguntadosApplication;
import com.drabenex.preguntados.battlegrounds.analytics.BattlegroundsAnalytics;
import com.drabenex.preguntados.battlegrounds.analytics.BattlegroundsAnalyticsInstanceProvider;
import com.drabenex.preguntados.battlegrounds.battle.versus.view.BattleVersusActivity;
import com.drabenex.preguntados.battlegrounds.info.BattlegroundInfoDialogFragment;
import com.drabenex.preguntados.battlegrounds.room.BattlegroundsRoomContract;
import com.drabenex.preguntados.battlegrounds.room.presenter.BattlegroundsRoomPresenter;
import com.drabenex.preguntados.battlegrounds.room.view.recycler.BattlegroundRecyclerAdapter;
import com.drabenex.preguntados.battlegrounds.room.view.recycler.BattlegroundViewFactory;
import com.drabenex.preguntados.battlegrounds.room.view.recycler.item.classic.ClassicBattlegroundItem;
import com.drabenex.preguntados.battlegrounds.room.view.recycler.item.tournament.view.ranking.TournamentRankingBattlegroundItem;
import com.drabenex.preguntados.battlegrounds.room.view.recycler.item.tournament.view.tower.TournamentTowerBattlegroundItem;
import com.drabenex.preguntados.battlegrounds.tournament.finished.view.FinishedTournamentDialogFragment;
import com.drabenex.preguntados.battlegrounds.tournament.progression.view.TournamentProgressionActivity;
import com.drabenex.preguntados.battlegrounds.util.preferences.BattlegroundUserEvents;
import com.drabenex.preguntados.battlegrounds.v2.core.domain.FinishedTournament;
import com.drabenex.preguntados.battlegrounds.v2.infraestructure.BattlegroundDataSource;
import com.drabenex.preguntados.battlegrounds.v2.infraestructure.RecentFinishedTournamentsApi;
import com.drabenex.preguntados.core.infrastructure.coins.CoinsEconomyFactory;
import com.drabenex.preguntados.data.di.DataModuleProvider;
import com.drabenex.preguntados.model.battlegrounds.battleground.Battleground;
import com.drabenex.preguntados.model.battlegrounds.battleground.classic.ClassicBattleground;
import com.drabenex.preguntados.model.battlegrounds.battleground.factory.BattlegroundFactory;
import com.drabenex.preguntados.model.battlegrounds.battleground.factory.BattlegroundFactoryInstanceProvider;
import com.drabenex.preguntados.model.battlegrounds.battleground.repository.ApiBattlegroundsRepository;
import com.drabenex.preguntados.model.battlegrounds.battleground.repository.CachedBattlegroundsRepository;
import com.drabenex.preguntados.model.battlegrounds.battleground.tournament.TournamentBattleground;
import com.drabenex.preguntados.pro.R;
import com.drabenex.preguntados.shop.domain.model.Product;
import com.drabenex.preguntados.ui.recycler.RecyclerViewItem;
import com.drabenex.preguntados.ui.shop.minishop2.infrastructure.MiniShopFactory;
import com.drabenex.preguntados.ui.shop.minishop2.views.CoinsMiniShopFragment;
import com.drabenex.preguntados.ui.widget.layoutmanager.VariableScrollSpeedLinearLayoutManager;
import com.drabenex.preguntados.utils.FragmentUtils;
import com.drabenex.preguntados.utils.IntegerUtils;
import com.drabenex.preguntados.utils.exception.PreguntadosExceptionLogger;
import com.drabenex.preguntados.utils.preferences.LocalPreferencesImpl;

import java.util.List;

/**
 * Implements the contract's View side. Because the presenter is created in onAttach, it already
 * exists in onCreate, onActivityCreated, onResume and every click handler that uses it.
 */
public class BattlegroundsRoomFragment extends Fragment implements BattlegroundsRoomContract.View {

    public static final String INFO_DIALOG_FRAGMENT_TAG = "info popup";

    private RecyclerView recyclerView;
    /**
     * Root view of the inflated layout, kept so the blocking overlay can be added to it and
     * removed from it.
     */
    private ViewGroup container;
    private BattlegroundsRoomContract.Presenter presenter;
    private TextView coinsTextView;
    private SoundManager soundManager;
    private View blockingView;
    /**
     * The listener and the runnable are held in fields so that onStop and onDestroyView can detach
     * them if the intro scroll has not finished.
     */
    private RecyclerView.OnScrollListener scrollListener;
    private Runnable scrollRunnable;
    /**
     * Stays empty until createBattlegrounds runs, so onResume can tell whether there is a list to
     * refresh.
     */
    private Optional<RecyclerView.Adapter> adapterHolder;

    public static Fragment newInstance() {
        return new BattlegroundsRoomFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        soundManager = SoundManager_.getInstance_(getContext());
        adapterHolder = Optional.empty();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The presenter is built here rather than in onCreate because createPresenter needs
        // getActivity() and getContext(), and both are available once the fragment is attached.
        presenter = createPresenter();
    }

    private BattlegroundsRoomPresenter createPresenter() {
        // The same user id keys both the network data source and the per-user event store.
        long userId = CredentialsManager_.getInstance_(getContext()).getUserId();
        DataModuleProvider provider = ((PreguntadosApplication) getActivity().getApplication()).dataModuleProvider();
        BattlegroundFactory factory = BattlegroundFactoryInstanceProvider.provide();
        PreguntadosExceptionLogger logger = new PreguntadosExceptionLogger();
        // One data source feeds both the API repository and the finished-tournaments API, and both
        // share one exception logger.
        BattlegroundDataSource source = new BattlegroundDataSource(userId, provider.requestBattlegroundsAction());
        ApiBattlegroundsRepository remoteRepository = new ApiBattlegroundsRepository(source, factory, logger);
        // The presenter only sees the cached repository, which wraps the API-backed one.
        CachedBattlegroundsRepository repository = new CachedBattlegroundsRepository(remoteRepository);
        BattlegroundsAnalytics analytics = BattlegroundsAnalyticsInstanceProvider.provide();
        // User events are stored in a dedicated preferences file named "battleground_preferences",
        // separate from other app preferences.
        LocalPreferencesImpl preferences = new LocalPreferencesImpl(getContext(), "battleground_preferences");
        BattlegroundUserEvents userEvents = new BattlegroundUserEvents(preferences, userId);
        RecentFinishedTournamentsApi tournamentsApi = new RecentFinishedTournamentsApi(source, logger);

        return new BattlegroundsRoomPresenter(this, repository, tournamentsApi, userEvents, logger, analytics,
                CoinsEconomyFactory.createGetCoins());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_battlegrounds, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // This cast requires the root of fragment_battlegrounds to be a ViewGroup, since the
        // blocking overlay is added to it.
        this.container = (ViewGroup) view;
        recyclerView = view.findViewById(R.id.recycler_view_pager);
        coinsTextView = view.findViewById(R.id.coins_quantitiy_textview);
        view.findViewById(R.id.close_button).setOnClickListener(this::onCloseButtonClicked);
        view.findViewById(R.id.battleground_info_button).setOnClickListener(this::onInfoButtonClicked);
        // Input stays blocked from here until createBattlegrounds removes the overlay.
        addBlockingView();
    }

    private void onCloseButtonClicked(View view) {
        presenter.onCloseButtonClicked();
    }

    private void onInfoButtonClicked(View view) {
        presenter.onInfoButtonClicked();
    }

    @Override
    public void onResume() {
        super.onResume();
        presenter.onResume();
        // The presenter is notified first, then existing rows are rebound. Before the list is
        // built the holder is empty and nothing happens.
        adapterHolder.ifPresent(RecyclerView.Adapter::notifyDataSetChanged);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        presenter.onActivityCreated();
    }

    @Override
    public void goToBattle(ClassicBattleground classicBattleground) {
        Intent intent = BattleVersusActivity.newIntent(getContext(), classicBattleground);
        startActivity(intent);
    }

    @Override
    public void createBattlegrounds(List<Battleground> battlegrounds) {
        BattlegroundsRoomResourceProvider resourceProvider = new BattlegroundsRoomResourceProvider();
        // Each battleground maps to one row in order, all sharing one resource provider. For
        // example, templates [TOURNAMENT_001, X] give a tower item followed by a classic item.
        List<RecyclerViewItem> items = Stream.of(battlegrounds)
                .map(battleground -> createItem(resourceProvider, battleground))
                .collect(Collectors.toList());
        RecyclerView.Adapter adapter = new BattlegroundRecyclerAdapter(items, new BattlegroundViewFactory());
        adapterHolder = Optional.of(adapter);
        recyclerView.setHasFixedSize(true);
        // The list scrolls horizontally and is not reversed. The factor starts at 1.0 here, and
        // startBattlegroundsPresentation later raises it.
        LinearLayoutManager layoutManager = new VariableScrollSpeedLinearLayoutManager(getContext(), 1.0F, LinearLayoutManager.HORIZONTAL, false);
        layoutManager.setAutoMeasureEnabled(true);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);

        // The list is ready, so touches are allowed through again.
        removeBlockingView();
    }

    private RecyclerViewItem createItem(BattlegroundsRoomResourceProvider resourceProvider, Battleground battleground) {
        return createItemForBattleground(battleground, resourceProvider);
    }

    private RecyclerViewItem createItemForBattleground(Battleground battleground, BattlegroundsRoomResourceProvider
            resourceProvider) {
        // Items are chosen by template string. Only the two tournament templates get special
        // items, and any other or unknown template falls through to the classic item.
        switch (battleground.getTemplate()) {
            case ("TOURNAMENT_001"):
                // This cast assumes every battleground with a tournament template is a
                // TournamentBattleground. Otherwise a ClassCastException is thrown. The ranking
                // item below gets no resource provider.
                return createTournamentTowerItem((TournamentBattleground) battleground, resourceProvider);
            case ("TOURNAMENT_002"):
                return createTournamentRankingItem((TournamentBattleground) battleground);
            default:
                return createClassicItem(battleground, resourceProvider);
        }
    }

    private RecyclerViewItem createClassicItem(Battleground battleground, BattlegroundsRoomResourceProvider
            resourceProvider) {
        // The click lambda captures this specific battleground, so each row reports its own entry
        // to the presenter.
        return new ClassicBattlegroundItem(getContext(), battleground, resourceProvider,
                view -> onBattlegroundClicked(battleground, view));
    }

    /**
     * Every click path plays the same click sound before handing the battleground to the
     * presenter.
     */
    private void onBattlegroundClicked(Battleground battleground, View view) {
        soundManager.play(R.raw.sfx_click_2);
        presenter.onBattlegroundClicked(battleground);
    }

    private RecyclerViewItem createTournamentTowerItem(TournamentBattleground tournamentBattleground, BattlegroundsRoomResourceProvider
            resourceProvider) {
        Consumer<TournamentBattleground> onClickListener = this::onTournamentTowerClicked;
        return new TournamentTowerBattlegroundItem(getContext(), tournamentBattleground, resourceProvider, onClickListener);
    }

    private void onTournamentTowerClicked(TournamentBattleground battleground) {
        soundManager.play(R.raw.sfx_click_2);
        presenter.onBattlegroundClicked(battleground);
    }

    private RecyclerViewItem createTournamentRankingItem(TournamentBattleground tournamentBattleground) {
        Consumer<TournamentBattleground> onClickListener = this::onTournamentRankingClicked;
        return new TournamentRankingBattlegroundItem(tournamentBattleground, onClickListener);
    }

    private void onTournamentRankingClicked(TournamentBattleground battleground) {
        soundManager.play(R.raw.sfx_click_2);
        presenter.onBattlegroundClicked(battleground);
    }

    // Covers the whole screen with a clickable view that swallows touches.
    private void addBlockingView() {
        blockingView = new View(getContext());
        blockingView.setClickable(true);
        container.addView(blockingView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

    }

    /**
     * Does nothing if no overlay was ever created. ViewGroup.removeView ignores a view that is no
     * longer a child, so calling this repeatedly from createBattlegrounds, the scroll listener and
     * onStop is harmless.
     */
    final void removeBlockingView() {
        if (blockingView != null) {
            container.removeView(blockingView);
        }
    }

    @Override
    public void showUserCoins(long coins) {
        // Passes the balance with a cap of 9999999 and the "%d+" pattern to the shared limiting
        // formatter.
        coinsTextView.setText(IntegerUtils.getLimitedNumberString(coins, 9999999, "%d+"));
    }

    @Override
    public void onUnknownError() {
        Toast.makeText(getContext(), R.string.unknown_error, Toast.LENGTH_LONG).show();
        // After an unknown error the host activity is closed, not just this fragment.
        getActivity().finish();
    }

    @Override
    public void noEnoughCoinsToBattle() {
        CoinsMiniShopFragment coinsMiniShop = MiniShopFactory.getCoinsMiniShop();
        // A completed purchase only tells the presenter that coins were added; the product itself
        // is not used.
        coinsMiniShop.setOnPurchaseListener(this::onCoinsProductPurchased);
        coinsMiniShop.show(getChildFragmentManager(), "coins_minishop");
    }

    private void onCoinsProductPurchased(Product product) {
        presenter.coinsAdded();
    }

    @Override
    public void showInfoPopup() {
        // The sound plays only when the dialog is actually shown.
        if (canShowInfoPopup()) {
            new BattlegroundInfoDialogFragment().show(getChildFragmentManager(), INFO_DIALOG_FRAGMENT_TAG);
            soundManager.play(R.raw.sfx_click_2);
        }
    }

    private boolean canShowInfoPopup() {
        // Showing a DialogFragment after state is saved would throw IllegalStateException, so the
        // popup is skipped when detached or after onSaveInstanceState.
        return isAdded() && !getChildFragmentManager().isStateSaved();
    }

    @Override
    public void startBattlegroundsPresentation() {
        // A fresh overlay blocks touches for the whole animation; the scroll listener removes it.
        addBlockingView();
        // The cast requires the layout manager set in createBattlegrounds, so this must run after
        // that method. A factor of 5 replaces the 1.0 used at construction.
        VariableScrollSpeedLinearLayoutManager layoutManager = (VariableScrollSpeedLinearLayoutManager) recyclerView.getLayoutManager();
        layoutManager.setFactor(5);
        // Jumps instantly to the last item; with an empty adapter this is position -1.
        recyclerView.scrollToPosition(recyclerView.getAdapter().getItemCount() - 1);
        scrollRunnable = this::scrollToTop;
        // After 500 ms the list smooth-scrolls back to position 0, which produces the settle that
        // the listener waits for.
        recyclerView.postDelayed(scrollRunnable, 500);
        scrollListener = new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // 0 is RecyclerView.SCROLL_STATE_IDLE. On the first settle the listener removes
                // itself, so the popup and unblocking happen once per presentation.
                if (newState == 0) {
                    recyclerView.removeOnScrollListener(this);
                    showInfoPopup();
                    removeBlockingView();
                }
            }
        };
        recyclerView.addOnScrollListener(scrollListener);
    }

    private void scrollToTop() {
        recyclerView.smoothScrollToPosition(0);
    }

    @Override
    public void showLoading() {
        FragmentUtils.showLoadingDialog(this, true);
    }

    @Override
    public void hideLoading() {
        FragmentUtils.showLoadingDialog(this, false);
    }

    @Override
    public boolean isActive() {
        return isAdded();
    }

    @Override
    public void goToTournament(TournamentBattleground battleground) {
        // Opens the progression screen with 0 as its second argument.
        Intent intent = TournamentProgressionActivity.newIntent(getContext(), 0);
        startActivity(intent);
    }

    @Override
    public void showFinishedTournament(FinishedTournament finishedTournament) {
        // Each tag includes the battleground id, e.g. id 42 gives "info_finished_tournament42", so
        // dialogs for different tournaments do not share a tag.
        FinishedTournamentDialogFragment.newInstance(finishedTournament).show(getChildFragmentManager(), "info_finished_tournament" +
                finishedTournament.getBattlegroundId());
        soundManager.play(R.raw.sfx_click_2);
    }

    @Override
    public void close() {
        // The activity can be null once the fragment is detached.
        if (getActivity() != null) {
            getActivity().finish();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // If the fragment stops mid-animation, the listener is detached and the overlay removed,
        // so input is not left blocked.
        recyclerView.removeOnScrollListener(scrollListener);
        removeBlockingView();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cancels a scrollToTop that is still pending so it does not run against a destroyed view.
        recyclerView.removeCallbacks(scrollRunnable);
    }

}
