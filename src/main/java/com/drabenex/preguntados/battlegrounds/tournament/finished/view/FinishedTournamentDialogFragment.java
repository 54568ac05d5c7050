/*
 * Shows the result dialog of a finished tournament and lets a winner share it. newInstance stores
 * the tournament as a serializable argument, onCreate reads it back, and onViewCreated binds the
 * views, builds the share adapter and presenter, then asks the presenter to pick win or lose mode.
 * A share click goes through the presenter to analytics and back to shareTournamentResult, which
 * builds a ranking share view and shares it only once that view reports it is ready.
 */
package com.drabenex.preguntados.battlegrounds.tournament.finished.view;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.drabenex.preguntados.battlegrounds.analytics.BattlegroundsAnalyticsInstanceProvider;
import com.drabenex.preguntados.battlegrounds.tournament.finished.FinishedTournamentContract;
import com.drabenex.preguntados.battlegrounds.tournament.finished.presenter.FinishedTournamentPresenter;
import com.drabenex.preguntados.battlegrounds.tournament.finished.view.share.FinishedRankingShareView;
import com.drabenex.preguntados.battlegrounds.util.avatar.AppUser;
import com.drabenex.preguntados.battlegrounds.v2.core.domain.FinishedTournament;
import com.drabenex.preguntados.pro.R;
import com.drabenex.preguntados.sharing.service.ShareContent;
import com.drabenex.preguntados.sharing.service.ShareServiceAdapter;
import com.drabenex.preguntados.sharing.service.ShareServiceAdapterFactory;
import com.drabenex.preguntados.ui.dialog.PreguntadosBaseDialogFragment;

import java.util.Locale;

public class FinishedTournamentDialogFragment extends PreguntadosBaseDialogFragment implements FinishedTournamentContract.View {

    /*
     |--------------------------------------------------------------------------------------------------------------|
     |    VIEWS                                                                                                     |
     |--------------------------------------------------------------------------------------------------------------|
     */

    private View loseView;
    private View winView;
    private TextView titleView;
    private TextView rewardView;
    private ImageView winImage;
    private ImageView loseImage;
    private View shareButtonContainer;

    /*
     |--------------------------------------------------------------------------------------------------------------|
     |    COLLABORATORS                                                                                             |
     |--------------------------------------------------------------------------------------------------------------|
     */

    private ShareServiceAdapter shareAdapter;

    /*
     |--------------------------------------------------------------------------------------------------------------|
     |    MODEL                                                                                                     |
     |--------------------------------------------------------------------------------------------------------------|
     */

    private FinishedTournamentContract.Presenter presenter;
    /**
     * Read from the arguments in onCreate and passed to the presenter for both mode selection and
     * sharing.
     */
    private FinishedTournament tournament;

    /*
     |--------------------------------------------------------------------------------------------------------------|
     |    STATIC                                                                                                    |
     |--------------------------------------------------------------------------------------------------------------|
     */

    public static FinishedTournamentDialogFragment newInstance(FinishedTournament finishedTournament) {
        // Passing data through arguments lets the tournament survive when the system recreates the
        // fragment with its no-arg constructor.
        FinishedTournamentDialogFragment dialogFragment = new FinishedTournamentDialogFragment();
        Bundle args = new Bundle();
        // The key must match the one read in onCreate; the tournament must be Serializable to go
        // into the Bundle.
        args.putSerializable("FinishedTournament", finishedTournament);
        dialogFragment.setArguments(args);
        return dialogFragment;
    }

     /*
     |--------------------------------------------------------------------------------------------------------------|
     |    LIFECYCLE                                                                                                 |
     |--------------------------------------------------------------------------------------------------------------|
     */

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Needs the Bundle set by newInstance; without it getArguments() returns null.
        tournament  = (FinishedTournament) getArguments().getSerializable("FinishedTournament");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment attaches the returned view itself.
        return inflater.inflate(R.layout.fragment_finished_tournament, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Views must be bound before onViewAvailable, since the presenter immediately calls
        // showWinMode or showLoseMode, which use these fields.
        bindViews(view);
        // Created here so it exists before any share click can reach shareRankingView.
        shareAdapter = ShareServiceAdapterFactory.create(getContext());
        // A new presenter is built each time the view is created, holding this fragment as its
        // view.
        presenter = new FinishedTournamentPresenter(this, BattlegroundsAnalyticsInstanceProvider.provide());
        presenter.onViewAvailable(tournament);
    }

    /*
     |--------------------------------------------------------------------------------------------------------------|
     |    PRIVATE                                                                                                   |
     |--------------------------------------------------------------------------------------------------------------|
     */

    private void bindViews(View view) {
        loseView = view.findViewById(R.id.lose_view);
        winView = view.findViewById(R.id.win_view);
        titleView = view.findViewById(R.id.title);
        rewardView = view.findViewById(R.id.reward);
        winImage = view.findViewById(R.id.image_willy_win);
        loseImage = view.findViewById(R.id.image_willy_lost);
        shareButtonContainer = view.findViewById(R.id.share_button_container);

        // Share clicks go through the presenter so analytics is tracked before sharing.
        view.findViewById(R.id.share_button).setOnClickListener(view1 -> onShareClicked(view1));
        // Close only dismisses; no presenter call is made.
        view.findViewById(R.id.button_close).setOnClickListener(this::onCloseClicked);
    }

    private void onShareClicked(View view) {
        // Passes the tournament read in onCreate.
        presenter.onShareButtonClicked(tournament);
    }

    private void onCloseClicked(View view) {
        dismiss();
    }

    /*
     |--------------------------------------------------------------------------------------------------------------|
     |    OVERRIDE                                                                                                  |
     |--------------------------------------------------------------------------------------------------------------|
     */

    @Override
    public void showWinMode() {
        // Win and lose layouts and images are toggled as pairs so only one set is visible at a
        // time.
        winView.setVisibility(View.VISIBLE);
        loseView.setVisibility(View.GONE);
        winImage.setVisibility(View.VISIBLE);
        loseImage.setVisibility(View.GONE);
        titleView.setText(getResources().getString(R.string.popup_won_event_title));
        // Locale.US keeps plain ASCII digits on any device locale, e.g. a reward of 1500 shows as
        // 1500.
        rewardView.setText(String.format(Locale.US, "%d", tournament.getReward()));
        // Sharing is reachable only in win mode; showLoseMode hides this container.
        shareButtonContainer.setVisibility(View.VISIBLE);
    }

    @Override
    public void showLoseMode() {
        winView.setVisibility(View.GONE);
        loseView.setVisibility(View.VISIBLE);
        winImage.setVisibility(View.GONE);
        loseImage.setVisibility(View.VISIBLE);
        titleView.setText(getResources().getString(R.string.popup_lost_event_title));
        shareButtonContainer.setVisibility(View.GONE);
    }

    @Override
    public void shareTournamentResult(FinishedTournament tournament) {
        // The share view is not kept in a field; it is reached again only through its ready
        // callback, which forwards it to shareRankingView.
        new FinishedRankingShareView(getContext(), new AppUser(getContext()).getUserPopulable(), tournament, view -> shareRankingView(view));
    }

    private void shareRankingView(FinishedRankingShareView view) {
        // Hands the populated view and a fixed content tag to the share service adapter.
        shareAdapter.share(view, new ShareContent("tmt_ranking_result"));
    }

}
