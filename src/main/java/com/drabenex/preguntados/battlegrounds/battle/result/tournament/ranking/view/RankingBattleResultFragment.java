/*
 * Fragment that hosts the tournament ranking battle result screen and implements its view
 * contract. onViewCreated builds a RankingBattleResultPresenter with its dependencies, binds the
 * buttons and result fields, then asks the presenter for data. Clicks forward to the presenter,
 * which calls back into show, shareResult, navigation, loading, error and ad methods. isAdded
 * serves as the active flag the presenter checks, and onDestroyView lets the presenter cancel
 * pending ranking requests.
 */
package com.drabenex.preguntados.battlegrounds.battle.result.tournament.ranking.view;

import android.os.Bundle;
import androidx.fragment.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.drabenex.ads.interstitial.InterstitialProvider;
import com.drabenex.ads.interstitial.tracker.event.InterstitialShowEvent;
import com.drabenex.preguntados.ads.v2.providers.EmptyShowListener;
import com.drabenex.preguntados.ads.v2.providers.InterstitialProviderFactory;
import com.drabenex.preguntados.battlegrounds.analytics.BattlegroundsAnalyticsInstanceProvider;
import com.drabenex.preguntados.battlegrounds.battle.result.tournament.ranking.RankingBattleResultContract$Presenter;
import com.drabenex.preguntados.battlegrounds.battle.result.tournament.ranking.RankingBattleResultContract$View;
import com.drabenex.preguntados.battlegrounds.battle.result.tournament.ranking.presenter.RankingBattleResultPresenter;
import com.drabenex.preguntados.battlegrounds.battle.result.tournament.ranking.view.share.RankingBattleResultShareView;
import com.drabenex.preguntados.battlegrounds.battle.result.tournament.ranking.viewmodel.RankingBattleResultViewModel;
import com.drabenex.preguntados.battlegrounds.battle.result.tournament.ranking.viewmodel.factory.RankingBattleResultViewModelFactoryInstanceProvider;
import com.drabenex.preguntados.battlegrounds.battle.summary.view.BattleSummaryActivity;
import com.drabenex.preguntados.battlegrounds.tournament.progression.view.TournamentProgressionActivity;
import com.drabenex.preguntados.battlegrounds.util.avatar.AppUser;
import com.drabenex.preguntados.battlegrounds.v2.infraestructure.factory.GetRankingTotalPointsInstanceProvider;
import com.drabenex.preguntados.frames.presentation.avatar.ProfileFrameView;
import com.drabenex.preguntados.model.battlegrounds.battle.repository.BattleRepositoryFactory;
import com.drabenex.preguntados.model.battlegrounds.battleground.repository.ActualBattlegroundRepositoryInstanceProvider;
import com.drabenex.preguntados.pro.R;
import com.drabenex.preguntados.sharing.service.ShareContent;
import com.drabenex.preguntados.sharing.service.ShareServiceAdapter;
import com.drabenex.preguntados.sharing.service.ShareServiceAdapterFactory;
import com.drabenex.preguntados.utils.FragmentUtils;
import com.drabenex.preguntados.utils.exception.PreguntadosExceptionLogger;

public class RankingBattleResultFragment extends Fragment implements RankingBattleResultContract$View {

    private TextView titleTextView;
    private ProfileFrameView playerAvatar;
    private ProfileFrameView opponentAvatar;
    private TextView playerTotalPoints;
    private TextView playerResultScore;
    private TextView opponentResultScore;
    private RankingBattleResultContract$Presenter presenter;
    private ShareServiceAdapter shareServiceAdapter;
    /**
     * Created with the fragment instance, before any lifecycle callback, and used only by showAd.
     */
    private InterstitialProvider interstitialProvider = InterstitialProviderFactory.create();

    public static RankingBattleResultFragment newInstance() {
        return new RankingBattleResultFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created once per fragment instance, so it survives view recreation. It needs a context,
        // which is available by onCreate.
        shareServiceAdapter = ShareServiceAdapterFactory.create(getContext());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_tournament_ranking_battle_result, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The presenter must exist before the click listeners can call it. The views must be bound
        // before onViewAvailable can lead to show() writing into them.
        createPresenter();
        bindViews(view);
        presenter.onViewAvailable();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Lets the presenter dispose its ranking subscriptions, so a late result does not try to
        // fill views destroyed here.
        presenter.onViewDestroyed();
    }

    private void createPresenter() {
        // A new presenter is built on each onViewCreated, so one disposed in onDestroyView is
        // never reused.
        this.presenter = new RankingBattleResultPresenter(this,
                RankingBattleResultViewModelFactoryInstanceProvider.provide(),
                new AppUser(getContext()),
                ActualBattlegroundRepositoryInstanceProvider.provide(),
                BattleRepositoryFactory.provideGetCachedGetCurrentBattleRepository(),
                GetRankingTotalPointsInstanceProvider.provide(),
                new PreguntadosExceptionLogger(),
                BattlegroundsAnalyticsInstanceProvider.provide()
        );
    }

    private void bindViews(View view) {
        // Listeners only forward to the presenter; the presenter decides what happens next.
        view.findViewById(R.id.continue_button).setOnClickListener(this::onContinueClicked);
        view.findViewById(R.id.view_answers_text_view).setOnClickListener(this::onAnswersClicked);
        view.findViewById(R.id.share_button).setOnClickListener(this::onShareClicked);
        playerAvatar = view.findViewById(R.id.player_avatar);
        opponentAvatar = view.findViewById(R.id.opponent_avatar);
        titleTextView = view.findViewById(R.id.title_textView);
        playerTotalPoints = view.findViewById(R.id.player_total_points);
        playerResultScore = view.findViewById(R.id.player_result_score);
        opponentResultScore = view.findViewById(R.id.opponent_result_score);
    }

    private void onContinueClicked(View view) {
        presenter.onContinueButtonPressed();
    }

    private void onAnswersClicked(View view) {
        presenter.onBattleAnswersButtonIsPressed();
    }

    private void onShareClicked(View view) {
        presenter.onShareButtonPressed();
    }

    @Override
    public void showProgressionView() {
        startActivity(TournamentProgressionActivity.newIntent(getContext(), 1));
    }

    @Override
    public void showBattleAnswersView() {
        startActivity(BattleSummaryActivity.newIntent(getContext()));
    }

    @Override
    public void show(RankingBattleResultViewModel rankingBattleResultViewModel) {
        // Relies on bindViews having run, since every field written here is assigned there.
        playerAvatar.display(rankingBattleResultViewModel.getBattleUserViewModel());
        opponentAvatar.display(rankingBattleResultViewModel.getBattleOpponentViewModel());
        titleTextView.setText(rankingBattleResultViewModel.getTitleTextResId());
        playerTotalPoints.setText(rankingBattleResultViewModel.getUserTotalPoints());
        playerResultScore.setText(rankingBattleResultViewModel.getUserPoints());
        opponentResultScore.setText(rankingBattleResultViewModel.getOpponentPoints());
    }

    @Override
    public void showUnknownError() {
        // The presenter reaches this only through runIfActive, so the fragment is added and
        // getActivity() is not null when finish is called.
        Toast.makeText(getContext(), R.string.unknown_error, Toast.LENGTH_LONG).show();
        getActivity().finish();
    }

    @Override
    public boolean isActive() {
        // isAdded turns false once the fragment is removed from its activity, which makes the
        // presenter skip late UI updates.
        return isAdded();
    }

    @Override
    public void showLoading() {
        // The boolean selects showing (true) or hiding (false) the loading dialog. Each presenter
        // request calls these as a pair.
        FragmentUtils.showLoadingDialog(this, true);
    }

    @Override
    public void hideLoading() {
        FragmentUtils.showLoadingDialog(this, false);
    }

    @Override
    public void shareResult(RankingBattleResultViewModel viewModel) {
        // Builds a share view from the current user's data plus total and battle points. It is
        // given shareWithAdapter as the callback that receives the share view.
        new RankingBattleResultShareView(getContext(),
                new AppUser(getContext()).getUserPopulable(),
                viewModel.getUserTotalPoints(),
                viewModel.getUserPoints(),
                this::shareWithAdapter);
    }

    private void shareWithAdapter(RankingBattleResultShareView rankingBattleResultShareView) {
        // Hands the share view to the share service together with a fixed content tag.
        shareServiceAdapter.share(rankingBattleResultShareView, new ShareContent("tmt_ranking_battle"));
    }

    @Override
    public void showAd() {
        // The presenter calls this after continue when the battle result is not "win". An
        // EmptyShowListener is passed for the show callbacks.
        interstitialProvider.show(new EmptyShowListener(), InterstitialShowEvent.triviaRush());
    }

    // Nothing to do once the interstitial is done.
    private static void onAdDismissed() {
    }
}
