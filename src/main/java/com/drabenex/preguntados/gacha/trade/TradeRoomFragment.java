/*
 * Screen of the gacha trade stand, acting as the passive view of TradeRoomPresenter. The presenter
 * is built in onAttach from gems, inventory, analytics, preferences and trade API dependencies. It
 * receives the lifecycle events and button presses, and calls back into the view to switch between
 * the open and closed stand, update the counters, show errors and show dialogs. A diamond reward
 * is shown as a DiamondRewardDialog targeting this fragment, so its close comes back through
 * onDismissed to presenter.rewardDismissed.
 */
package com.drabenex.preguntados.gacha.trade;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import com.drabenex.gamescommon.login.datasource.CredentialsManager;
import com.drabenex.preguntados.R;
import com.drabenex.preguntados.analytics.amplitude.PreguntadosAnalytics;
import com.drabenex.preguntados.core.infrastructure.gems.GemsInstanceProvider;
import com.drabenex.preguntados.factory.PreguntadosDataSourceFactory;
import com.drabenex.preguntados.gacha.core.factory.GachaActionsFactory;
import com.drabenex.preguntados.gacha.infrastructure.GachaClient;
import com.drabenex.preguntados.gacha.machines.view.UserItemIndicatorView;
import com.drabenex.preguntados.gacha.trade.core.TradeDuplicateCards;
import com.drabenex.preguntados.gacha.trade.core.domain.action.FindTradeConfig;
import com.drabenex.preguntados.gacha.trade.infraestructure.ApiGachaTradeRepository;
import com.drabenex.preguntados.gacha.trade.infraestructure.ApiGachaTradeService;
import com.drabenex.preguntados.model.inventory.infrastructure.factory.UserInventoryProviderFactory;
import com.drabenex.preguntados.sounds.SoundsModule;
import com.drabenex.preguntados.styleguide.button.CircularButton;
import com.drabenex.preguntados.utils.FragmentUtils;
import com.drabenex.preguntados.utils.ToolbarFragment;

import kotlin.Unit;

public class TradeRoomFragment extends Fragment
    implements TradeRoomContract.View, ToolbarFragment, DiamondRewardDialog.DismissListener {
    /**
     * Name of the private preferences file handed to the presenter.
     */
    private static final String KEY_TRADE_INFO_POPUP = "trade_info";

    private Toolbar toolbar;
    private UserItemIndicatorView gemReward;
    private UserItemIndicatorView repeatCardsReward;
    private TradeStandOpenView openView;
    private TradeStandClosedView closedView;
    private ImageView tradeBackground;
    private CircularButton infoButton;
    private TradeRoomContract.Presenter presenter;
    private TradeInfoDialog infoDialog;

    private void configureToolbar() {
        FragmentUtils.setToolbar(getActivity(), this, toolbar);
    }

    private void bindViews(View view) {
        toolbar = view.findViewById(R.id.toolbar);
        gemReward = view.findViewById(R.id.gem_indicator);
        openView = view.findViewById(R.id.trade_stand_openedView);
        closedView = view.findViewById(R.id.trade_stand_closedView);
        repeatCardsReward = view.findViewById(R.id.repeated_cards_indicator);
        tradeBackground = view.findViewById(R.id.trade_room_background);
        infoButton = view.findViewById(R.id.trade_room_info_button);
    }

    public static TradeRoomFragment newInstance() {
        return new TradeRoomFragment();
    }

    /**
     * Needs an attached context (requireContext), which is why it is called from onAttach after
     * super.onAttach.
     */
    @NonNull
    public final TradeRoomPresenter createPresenter() {
        PreguntadosDataSourceFactory.provideDataSource();
        // The application context keeps the preferences independent of this fragment's host.
        SharedPreferences preferences = requireContext().getApplicationContext().getSharedPreferences(KEY_TRADE_INFO_POPUP, Context.MODE_PRIVATE);
        CredentialsManager credentialsManager = CredentialsManager.getInstance();
        GachaClient gachaClient = GachaActionsFactory.createGachaClient();

        return new TradeRoomPresenter(
            this,
            getActivity(),
                UserInventoryProviderFactory.provide(),
            new PreguntadosAnalytics(getContext()),
            preferences,
            CredentialsManager.getInstance().getUserId(),
            GemsInstanceProvider.provideUpdateGemsAmount(),
            GemsInstanceProvider.provideGetGemsAmount(),
            GemsInstanceProvider.createTrackGachaTradeGems(),
            new FindTradeConfig(new ApiGachaTradeRepository(gachaClient, credentialsManager)),
            new TradeDuplicateCards(new ApiGachaTradeService(gachaClient, credentialsManager))
        );
    }

    public final void applyStatusBarColor() {
        FragmentUtils.setStatusBarColor(this, R.color.trade_room_status_bar_color);
    }

    public static Unit onInfoSoundPlayed() {
        return Unit.INSTANCE;
    }

    public final void onInfoClicked(View view) {
        SoundsModule.Sounds.play(R.raw.sfx_click_2, () -> onInfoSoundPlayed());
        presenter.handleInfoPressed();
    }

    public final void bindListeners() {
        openView.bind(view -> onTradeClicked(view));
        infoButton.setOnClickListener(view -> onInfoClicked(view));
    }

    public final void onTradeClicked(View view) {
        presenter.onTradeButtonClicked();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The presenter must exist before onCreate, which calls presenter.onCreate right away.
        presenter = createPresenter();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        presenter.onCreate();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_trade_room, container, false);

        // Views are bound before the toolbar and listeners are set up, because both read the bound
        // fields.
        bindViews(view);
        configureToolbar();
        applyStatusBarColor();
        bindListeners();

        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        presenter.onDestroy();
    }

    @Override
    public void onDismissed() {
        // Called by DiamondRewardDialog on detach, because showReward makes this fragment the
        // dialog's target.
        presenter.rewardDismissed();
    }

    @Override
    public void onPause() {
        super.onPause();
        // The info dialog is closed on pause so it does not reappear over the stand after resume.
        if (infoDialog != null) infoDialog.dismiss();
        presenter.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        presenter.onResume();
    }

    /**
     * The open state shows the open background and hides the closed view. openView receives the
     * cost and the diamonds bank.
     */
    @Override
    public void openTradeStand(int diamondsCost, int repeatedCardsAmount, int diamondsBank) {
        openView.setup(diamondsCost, diamondsBank);
        tradeBackground.setImageResource(R.drawable.gacha_stand_bg_open);
        closedView.setVisibility(View.GONE);
        openView.setVisibility(View.VISIBLE);
    }

    @Override
    public void setupToolbar(@NonNull ActionBar actionBar) {
        // Shows a back arrow with no title, tinted white.
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setHomeButtonEnabled(true);
        actionBar.setTitle(null);
        FragmentUtils.setToolbarBackArrowColor(getContext(), actionBar, R.color.white);
    }

    @Override
    public void showClosedTradeStand(long secondsToOpenStand) {
        // The closed state receives the seconds left until the stand opens and swaps the
        // background and the visible view.
        closedView.setup(secondsToOpenStand);
        tradeBackground.setImageResource(R.drawable.gacha_stand_bg_closed);
        openView.setVisibility(View.GONE);
        closedView.setVisibility(View.VISIBLE);
    }

    @Override
    public void showInventoryStatus(int userDiamonds, int repeatedCards) {
        gemReward.setItemQuantity(userDiamonds);
        repeatCardsReward.setItemQuantity(repeatedCards);
    }

    @Override
    public void showNotEnoughDuplicateCardsError() {
        Toast.makeText(getContext(), R.string.trading_shop_error, Toast.LENGTH_LONG).show();
    }

    @Override
    public void showNotEnoughTradesError() {
        Toast.makeText(getContext(), R.string.trading_shop_txt, Toast.LENGTH_LONG).show();
    }

    @Override
    public void showReward(int diamonds) {
        // The fragment is passed as target so the dialog reports its dismissal here.
        DiamondRewardDialog.newInstance(diamonds, this).show(getFragmentManager(), "reward");
    }

    @Override
    public void showTimeToNextTrade(long secondsToOpenStand) {
        // Only refreshes the countdown; the visible view and background stay as they were.
        closedView.setup(secondsToOpenStand);
    }

    @Override
    public void showTradeStandInfo(int cardPrice, int gemsAmount) {
        // Any earlier info dialog is closed first, so at most one is shown; the field keeps the
        // new one for onPause.
        if (infoDialog != null) infoDialog.dismiss();
        infoDialog = TradeInfoDialog.newInstance(cardPrice, gemsAmount);
        infoDialog.show(getFragmentManager(), TradeInfoDialog.class.getSimpleName());
    }

    @Override
    public void showUnknownError() {
        Toast.makeText(getContext(), R.string.unknown_error, Toast.LENGTH_LONG).show();
    }

    @Override
    public void updateAvailableDiamonds(int diamonds) {
        // Refreshes only the open stand's diamond figure; the top indicators change through
        // showInventoryStatus.
        openView.updateAvaibleDiamonds(diamonds);
    }
}
