/*
 * Hosts the ranking tournament screen as a fragment. It forwards its three buttons to a
 * RankingProgressionPresenter and carries out the presenter's view calls. onViewCreated creates
 * the share service, binds the views, builds the presenter from providers and factories, and then
 * asks it to load. After that the presenter switches between the new and in-progress layouts and
 * fills the title, score and price. It also opens the battle, the info dialog, the coins mini shop
 * or the share flow. The presenter's liveness check is tied to isAdded.
 */
package com.drabenex.preguntados.battlegrounds.tournament.progression.ranking.view;

import android.os.Bundle;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.drabenex.preguntados.battlegrounds.analytics.BattlegroundsAnalyticsInstanceProvider;
import com.drabenex.preguntados.battlegrounds.room.view.BattlegroundsRoomActivity;
import com.drabenex.preguntados.battlegrounds.tournament.progression.ranking.RankingProgressionContract;
import com.drabenex.preguntados.battlegrounds.tournament.progression.ranking.presenter.RankingProgressionPresenter;
import com.drabenex.preguntados.battlegrounds.tournament.progression.ranking.view.share.RankingSummaryShareView;
import com.drabenex.preguntados.battlegrounds.tournament.versus.view.BattleVersusActivity;
import com.drabenex.preguntados.battlegrounds.util.avatar.AppUser;
import com.drabenex.preguntados.battlegrounds.v2.presentation.tournament.ranking.info.view.RankingInfoDialogFragment;
import com.drabenex.preguntados.core.infrastructure.coins.CoinsEconomyFactory;
import com.drabenex.preguntados.factory.ExceptionLoggerFactory;
import com.drabenex.preguntados.model.battlegrounds.battleground.repository.ActualBattlegroundRepositoryInstanceProvider;
import com.drabenex.preguntados.model.battlegrounds.battleground.tournament.TournamentBattleground;
import com.drabenex.preguntados.model.battlegrounds.tournament.ranking.RankingSummary;
import com.drabenex.preguntados.model.battlegrounds.tournament.ranking.repository.TournamentRankingSummaryRepositoryInstanceProvider;
import com.drabenex.preguntados.pro.R;
import com.drabenex.preguntados.sharing.service.ShareContent;
import com.drabenex.preguntados.sharing.service.ShareServiceAdapter;
import com.drabenex.preguntados.sharing.service.ShareServiceAdapterFactory;
import com.drabenex.preguntados.ui.shop.minishop2.infrastructure.MiniShopFactory;
import com.drabenex.preguntados.utils.FragmentUtils;

import java.util.Locale;

public class RankingProgressionFragment extends Fragment implements RankingProgressionContract.View {

    private RankingProgressionContract.Presenter presenter;
    /**
     * Set by bindViews in onViewCreated and null before that. Presenter calls that write to these
     * views depend on that order.
     */
    private View newTournamentView;
    private View startedTournamentView;
    private TextView titleView;
    private TextView scoreView;
    private View shareButtonContainer;
    private TextView payCoinsView;
    private ShareServiceAdapter shareService;

    public static RankingProgressionFragment newInstance() {
        return new RankingProgressionFragment();
    }

    @Nullable
    @Override
    public android.view.View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_tournament_ranking, container, false);
    }

    @Override
    public void onViewCreated(android.view.View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The order matters: the share service and bound views must exist before initPresenter.
        // onViewAvailable calls showLoading at once, and its results later write to the bound
        // views.
        shareService = ShareServiceAdapterFactory.create(getContext());
        bindViews(view);
        initPresenter();

        presenter.onViewAvailable();
    }

    private void bindViews(android.view.View view) {
        newTournamentView = view.findViewById(R.id.new_ranking_view);
        startedTournamentView = view.findViewById(R.id.started_ranking_view);
        titleView = view.findViewById(R.id.title);
        scoreView = view.findViewById(R.id.score);
        shareButtonContainer = view.findViewById(R.id.share_button_container);
        payCoinsView = view.findViewById(R.id.pay_coins);

        view.findViewById(R.id.share_button).setOnClickListener(this::onShareClicked);
        view.findViewById(R.id.start_battle_button).setOnClickListener(this::onStartBattleClicked);
        view.findViewById(R.id.tournament_info_button).setOnClickListener(this::onInfoClicked);
    }

    private void onShareClicked(android.view.View view) {
        presenter.onShareButtonClicked();
    }

    private void onStartBattleClicked(android.view.View view) {
        presenter.onStartBattlePressed();
    }

    private void onInfoClicked(android.view.View view) {
        presenter.onInfoPressed();
    }

    private void initPresenter() {
        // Dependencies come from static providers and factories, and a new presenter is built each
        // time the view is created.
        presenter = new RankingProgressionPresenter(this,
                ActualBattlegroundRepositoryInstanceProvider.provide(),
                TournamentRankingSummaryRepositoryInstanceProvider.provide(),
                CoinsEconomyFactory.createGetCoins(),
                BattlegroundsAnalyticsInstanceProvider.provide(),
                ExceptionLoggerFactory.provide()
        );
    }

    @Override
    public void startBattle(TournamentBattleground battleground) {
        // Reached through runIfActive in the presenter, so the fragment is added and getActivity()
        // has a host when the versus screen is launched.
        getActivity().startActivity(BattleVersusActivity.newIntent(getContext(), battleground));
    }

    @Override
    public void showUnknownError() {
        // Besides the toast, any error sends the player to the battlegrounds room and leaves this
        // screen, including when the battleground is not a ranking tournament.
        Toast.makeText(getContext(), R.string.unknown_error, Toast.LENGTH_LONG).show();
        startActivity(BattlegroundsRoomActivity.newIntent(getContext()));
    }

    @Override
    public void showNewTournament(RankingSummary rankingSummary) {
        // A new tournament shows the entry layout with the tier-0 title and hides sharing; the
        // summary argument is not read.
        newTournamentView.setVisibility(android.view.View.VISIBLE);
        startedTournamentView.setVisibility(android.view.View.GONE);
        titleView.setText(getResources().getString(R.string.ranking_tier_0_title));
        shareButtonContainer.setVisibility(android.view.View.GONE);
    }

    @Override
    public void showInProgressTournament(RankingSummary rankingSummary) {
        newTournamentView.setVisibility(android.view.View.GONE);
        startedTournamentView.setVisibility(android.view.View.VISIBLE);
        // The title resource is formatted with the position range. The score uses Locale.US, so,
        // for example, 1234 prints as the ASCII digits 1234 without grouping, whatever the device
        // locale.
        titleView.setText(getResources().getString(R.string.ranking_tier_1_title, rankingSummary.getPositionRange()));
        scoreView.setText(String.format(Locale.US, "%d", rankingSummary.getScore()));
        shareButtonContainer.setVisibility(android.view.View.VISIBLE);
    }

    @Override
    public boolean isActive() {
        // isAdded is false before attach and after removal, which makes the presenter's
        // runIfActive drop its call.
        return isAdded();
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
    public void showInfo() {
        // Shown in the child fragment manager under the tag info, so the dialog belongs to this
        // fragment.
        new RankingInfoDialogFragment().show(getChildFragmentManager(), "info");
    }

    @Override
    public void shareTournamentResult(RankingSummary rankingSummary) {
        // The share view is built from the current user's data and the summary. It is passed back
        // to shareView through the callback, which performs the actual share.
        new RankingSummaryShareView(getContext(), new AppUser(getContext()).getUserPopulable(), rankingSummary, this::shareView);
    }

    private void shareView(RankingSummaryShareView view) {
        shareService.share(view, new ShareContent("tmt_ranking_position"));
    }

    @Override
    public void showTournamentPrice(int price) {
        // The price is shown as a plain number string; for example, 50 becomes "50".
        payCoinsView.setText(String.valueOf(price));
    }

    @Override
    public void showShop() {
        // Opened when the presenter finds too few coins for the entry price.
        MiniShopFactory.getCoinsMiniShop().show(getChildFragmentManager(), "coins_mini_shop");
    }
}
