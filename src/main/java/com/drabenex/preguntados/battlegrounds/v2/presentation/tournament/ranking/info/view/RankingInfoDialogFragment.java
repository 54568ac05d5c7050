/*
 * Dialog that explains the tournament ranking and lists the points given per correct answer and
 * per won, tied or lost game. When its view is created, it binds the four point labels, renders
 * the highlighted description and wires the close button. Only then does it create the presenter,
 * whose constructor starts the load and calls back into this view. isActive maps to isAdded so
 * that late callbacks are dropped, and onDestroy releases the presenter's subscription.
 */
package com.drabenex.preguntados.battlegrounds.v2.presentation.tournament.ranking.info.view;

import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.drabenex.preguntados.battlegrounds.v2.core.domain.RankingPointRewards;
import com.drabenex.preguntados.battlegrounds.v2.presentation.tournament.ranking.info.RankingInfoContract$Presenter;
import com.drabenex.preguntados.battlegrounds.v2.presentation.tournament.ranking.info.RankingInfoContract$View;
import com.drabenex.preguntados.battlegrounds.v2.presentation.tournament.ranking.info.presenter.RankingTournamentInfoPresenterInstanceProvider;
import com.drabenex.preguntados.pro.R;
import com.drabenex.preguntados.ui.dialog.PreguntadosBaseDialogFragment;
import com.drabenex.preguntados.utils.FragmentUtils;

public class RankingInfoDialogFragment extends PreguntadosBaseDialogFragment implements RankingInfoContract$View {

    private RankingInfoContract$Presenter presenter;
    private TextView correctsPointsTextView;
    private TextView wonGamePointsTextView;
    private TextView tiedGamePointsTextView;
    private TextView lostGamePointsTextView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.dialog_fragment_tournament_ranking_info, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The labels are bound before the presenter exists, so showPointRewards never finds these
        // fields null.
        bindViews(view);
        setupDescription(view);
        setupCloseButton(view);
        initPresenter();
    }

    private void setupCloseButton(View view) {
        view.findViewById(R.id.button_close).setOnClickListener(this::onCloseClicked);
    }

    /**
     * Closes the dialog the same way as the presenter-driven close, by calling dismiss.
     */
    private void onCloseClicked(View view) {
        dismiss();
    }

    private void initPresenter() {
        presenter = RankingTournamentInfoPresenterInstanceProvider.provide(this);
    }

    private void bindViews(View view) {
        correctsPointsTextView = view.findViewById(R.id.corrects_points_textview);
        wonGamePointsTextView = view.findViewById(R.id.won_game_points_textview);
        tiedGamePointsTextView = view.findViewById(R.id.tied_game_points_textview);
        lostGamePointsTextView = view.findViewById(R.id.lost_game_points_textview);
    }

    private void setupDescription(View view) {
        TextView description = view.findViewById(R.id.description_about_top);
        // Each opening <b> gains a colored span, and only a </b> preceded by a space is rewritten
        // to close that span first, so the bold runs render in the accent color.
        String descriptionText = getString(R.string.ranking_info_01_txt)
                .replace("<b>", "<b> <span style=\"color:#24baa5\">")
                .replace(" </b>", "</span> </b>");

        // FROM_HTML_MODE_COMPACT exists only from API 24 (N) onward; older versions fall back to
        // the single-argument fromHtml.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            description.setText(Html.fromHtml(descriptionText, Html
                    .FROM_HTML_MODE_COMPACT));
        } else {
            description.setText(Html.fromHtml(descriptionText));
        }
    }

    @Override
    public boolean isActive() {
        return isAdded();
    }

    @Override
    public void showPointRewards(RankingPointRewards rankingPointRewards) {
        // Each label formats its integer with the points_shortened string.
        correctsPointsTextView.setText(getString(R.string.points_shortened,
                rankingPointRewards.getCorrectAnswerReward()));
        wonGamePointsTextView.setText(getString(R.string.points_shortened,
                rankingPointRewards.getWinScoreReward()));
        tiedGamePointsTextView.setText(getString(R.string.points_shortened,
                rankingPointRewards.getTieScoreReward()));
        lostGamePointsTextView.setText(getString(R.string.points_shortened,
                rankingPointRewards.getLostScoreReward()));
    }

    @Override
    public void showLoading() {
        FragmentUtils.showLoadingDialog(getChildFragmentManager(), true);
    }

    @Override
    public void hideLoading() {
        FragmentUtils.showLoadingDialog(getChildFragmentManager(), false);
    }

    @Override
    public void close() {
        dismiss();
    }

    @Override
    public void onDestroy() {
        // Clearing the presenter's disposables here stops a pending load from calling back after
        // destruction; the presenter was set in onViewCreated.
        super.onDestroy();
        presenter.onViewRelease();
    }
}
