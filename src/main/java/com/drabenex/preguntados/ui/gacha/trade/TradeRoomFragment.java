/*
 * Runs the trade room screen, where duplicate cards are exchanged for gems. When attached, it
 * builds a TradeRoomPresenter with its data sources, then forwards lifecycle events, trade and
 * info taps, and the end of the reward dialog to it. The presenter calls back the
 * TradeRoomContract.View methods to switch between the open and closed stand, update the gem and
 * duplicate counters, show errors as long toasts, and open the info and reward dialogs. The
 * fragment also configures the toolbar and the status bar colour.
 */
package com.drabenex.preguntados.ui.gacha.trade;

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
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import com.drabenex.ads.R;
import com.drabenex.gamescommon.login.datasource.CredentialsManager;
import com.drabenex.gamescommon.sounds.SoundManager;
import com.drabenex.preguntados.analytics.amplitude.PreguntadosAnalytics;
import com.drabenex.preguntados.core.infrastructure.gems.GemsInstanceProvider;
import com.drabenex.preguntados.datasource.PreguntadosDataSource;
import com.drabenex.preguntados.factory.CredentialManagerFactory;
import com.drabenex.preguntados.factory.PreguntadosDataSourceFactory;
import com.drabenex.preguntados.factory.SoundManagerFactory;
import com.drabenex.preguntados.gacha.core.factory.GachaActionsFactory;
import com.drabenex.preguntados.gacha.infrastructure.GachaClient;
import com.drabenex.preguntados.model.inventory.infrastructure.factory.UserInventoryProviderFactory;
import com.drabenex.preguntados.ui.gacha.machines.view.UserItemIndicatorView;
import com.drabenex.preguntados.ui.gacha.trade.core.TradeDuplicateCards;
import com.drabenex.preguntados.ui.gacha.trade.core.domain.action.FindTradeConfig;
import com.drabenex.preguntados.ui.gacha.trade.core.domain.action.TrackGachaTradeGems;
import com.drabenex.preguntados.ui.gacha.trade.infraestructure.ApiGachaTradeRepository;
import com.drabenex.preguntados.ui.gacha.trade.infraestructure.ApiGachaTradeService;
import com.drabenex.preguntados.utils.FragmentUtils;
import com.drabenex.preguntados.utils.ToolbarFragment;
import com.drabenex.tools.widgetv2.CustomLinearButton;

public class TradeRoomFragment extends Fragment implements TradeRoomContract.View, ToolbarFragment,
        DiamondRewardDialog.DismissListener {

    private Toolbar toolbar;
    private UserItemIndicatorView gemIndicator;
    private TradeStandOpenView openStandView;
    private TradeStandClosedView closedStandView;
    private UserItemIndicatorView repeatedCardsIndicator;
    private TradeRoomContract.Presenter presenter;
    private CustomLinearButton infoButton;
    private SoundManager soundManager;
    private DialogFragment tradeInfoDialog;
    private ImageView backgroundImageView;

    public static TradeRoomFragment newInstance() {
        return new TradeRoomFragment();
    }

    /**
     * The presenter is created here, after super.onAttach, because building it needs getContext
     * and getActivity; onCreate and every later callback assume it already exists.
     */
    @Override
    public void onAttach(final Context context) {
        super.onAttach(context);
        soundManager = SoundManagerFactory.create();
        presenter = createPresenter();
    }

    @Override
    public void onCreate(@Nullable final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only records the entry analytics; loading the data starts in the presenter's onResume.
        presenter.onCreate();
    }

    @Nullable
    @Override
    public View onCreateView(final LayoutInflater inflater, @Nullable final ViewGroup container,
                             @Nullable final Bundle savedInstanceState) {
        // R in this file is com.drabenex.ads.R, so app resources are written fully qualified.
        // R.id.toolbar resolves through the imported R.
        View view = inflater.inflate(com.drabenex.preguntados.R.layout.fragment_trade_room, container, false);
        bindViews(view);
        attachToolbar();
        setupStatusBar();
        // Listeners are attached last, after the views they call into have been bound.
        setupListeners();
        return view;
    }

    private void bindViews(View view) {
        toolbar = view.findViewById(R.id.toolbar);
        gemIndicator = view.findViewById(com.drabenex.preguntados.R.id.gem_indicator);
        openStandView = view.findViewById(com.drabenex.preguntados.R.id.trade_stand_openedView);
        closedStandView = view.findViewById(com.drabenex.preguntados.R.id.trade_stand_closedView);
        repeatedCardsIndicator = view.findViewById(com.drabenex.preguntados.R.id.repeated_cards_indicator);
        backgroundImageView = view.findViewById(com.drabenex.preguntados.R.id.trade_room_background);
        infoButton = view.findViewById(com.drabenex.preguntados.R.id.trade_room_info_button);
    }

    private void attachToolbar() {
        FragmentUtils.setToolbar(getActivity(), this, toolbar);
    }

    private void setupListeners() {
        // Taps on the open stand go straight to the presenter, which checks the config and
        // inventory before trading.
        openStandView.bind(view -> presenter.onTradeButtonClicked());
        infoButton.setOnClickListener(v -> {
            // The click sound plays before the presenter decides whether there is info to show, so
            // it plays even when no config has loaded yet.
            soundManager.play(com.drabenex.preguntados.R.raw.sfx_click_2);
            presenter.handleInfoPressed();
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        presenter.onDestroy();
    }

    @Override
    public void onDismissed() {
        presenter.rewardDismissed();
    }

    @Override
    public void onPause() {
        super.onPause();
        // An open info dialog is closed whenever the screen pauses, and the presenter's own pause
        // then stops the countdown.
        if (tradeInfoDialog != null) {
            tradeInfoDialog.dismiss();
        }
        presenter.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        presenter.onResume();
    }

    @Override
    public void openTradeStand(final int repeatedCardsPrice, final int rewardAmount,
            final int remainingTrades) {
        // Only one of the two stand views is visible at a time; this method and
        // showClosedTradeStand each swap the background image and both visibilities together.
        openStandView.setup(repeatedCardsPrice, remainingTrades);
        backgroundImageView.setImageResource(com.drabenex.preguntados.R.drawable.gacha_stand_bg_open);
        closedStandView.setVisibility(View.GONE);
        openStandView.setVisibility(View.VISIBLE);
    }

    @Override
    public void setupToolbar(@NonNull ActionBar actionBar) {
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setHomeButtonEnabled(true);
        // Up navigation is enabled, showing a white back arrow and no title text.
        actionBar.setTitle(null);
        FragmentUtils.setToolbarBackArrowColor(getContext(), actionBar, com.drabenex.preguntados.R.color.white);
    }

    @Override
    public void showClosedTradeStand(final long remainingTime) {
        closedStandView.setup(remainingTime);
        backgroundImageView.setImageResource(com.drabenex.preguntados.R.drawable.gacha_stand_bg_closed);
        openStandView.setVisibility(View.GONE);
        closedStandView.setVisibility(View.VISIBLE);
    }

    @Override
    public void showInventoryStatus(final int gems, final int repeatedCards) {
        gemIndicator.setItemQuantity(gems);
        repeatedCardsIndicator.setItemQuantity(repeatedCards);
    }

    @Override
    public void showNotEnoughDuplicateCardsError() {
        Toast.makeText(getContext(), com.drabenex.preguntados.R.string.trading_shop_error, Toast.LENGTH_LONG).show();
    }

    @Override
    public void showNotEnoughTradesError() {
        Toast.makeText(getContext(), com.drabenex.preguntados.R.string.trading_shop_txt, Toast.LENGTH_LONG).show();
    }

    @Override
    public void showReward(final int rewardAmount) {
        // Passing this fragment as the target makes it the dialog's DismissListener; the "reward"
        // tag names the dialog in the fragment manager.
        final DiamondRewardDialog diamondRewardDialog =
                DiamondRewardDialog.newInstance(rewardAmount, TradeRoomFragment.this);
        diamondRewardDialog.show(getFragmentManager(), "reward");
    }

    @Override
    public void showTimeToNextTrade(final long remainingReactivationTime) {
        // Called on each countdown tick with the whole seconds left; only the closed view's time
        // changes, not which stand is visible.
        closedStandView.setup(remainingReactivationTime);
    }

    @Override
    public void showTradeStandInfo(final int repeatedCardsPrice, final int rewardAmount) {
        // Any previous info dialog is dismissed first, so repeated taps never stack two copies.
        if (tradeInfoDialog != null) {
            tradeInfoDialog.dismiss();
        }

        tradeInfoDialog = TradeInfoDialog.newInstance(repeatedCardsPrice, rewardAmount);
        tradeInfoDialog.show(getFragmentManager(), TradeInfoDialog.class.getSimpleName());
    }

    @Override
    public void showUnknownError() {
        Toast.makeText(getContext(), com.drabenex.preguntados.R.string.unknown_error, Toast.LENGTH_LONG).show();
    }

    @Override
    public void updateAvailableDiamonds(final int availableDiamonds) {
        // Changes only the diamond amount on the open stand view.
        openStandView.updateAvaibleDiamonds(availableDiamonds);
    }

    @NonNull
    private TradeRoomPresenter createPresenter() {
        // Builds the presenter's collaborators. The same gacha client and credentials back both
        // the trade-config lookup and the duplicate-card trade. The activity is passed as the
        // presenter's context, and the presenter later casts it to Activity.
        PreguntadosDataSource preguntadosDataSource =
                PreguntadosDataSourceFactory.provideDataSource();
        // "trade_info". The presenter stores one flag per user in this
        // file.
        SharedPreferences preferences = getContext().getSharedPreferences("trade_info", Context.MODE_PRIVATE);
        CredentialsManager credentialsManager = CredentialManagerFactory.provide();
        GachaClient gachaClient = GachaActionsFactory.createGachaClient();
        long userId = CredentialManagerFactory.provide().getUserId();
        return new TradeRoomPresenter(this, getActivity(),
                UserInventoryProviderFactory.provide(), preguntadosDataSource,
                new PreguntadosAnalytics(getContext()), preferences,
                userId, GemsInstanceProvider.provideUpdateGemsAmount(),
                GemsInstanceProvider.provideGetGemsAmount(),
                new TrackGachaTradeGems(GemsInstanceProvider.createGemsTracker(), GemsInstanceProvider.providePreguntadosEconomyService()),
                new FindTradeConfig(new ApiGachaTradeRepository(gachaClient, credentialsManager)),
                new TradeDuplicateCards(
                        new ApiGachaTradeService(gachaClient, credentialsManager)));
    }

    private void setupStatusBar(){
        FragmentUtils.setStatusBarColor(this, com.drabenex.preguntados.R.color.trade_room_status_bar_color);
    }
}
