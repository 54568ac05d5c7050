/*
 * A dialog that offers a tournament second chance, either by watching a video or by paying coins.
 * newInstance packs the tower level and the price into the arguments, and onCreate reads them back
 * to build a presenter. onViewCreated binds the views before asking the presenter to fill them
 * through showInfo. Every choice, including close, runs the presenter action and then dismisses
 * the dialog.
 */
package com.drabenex.preguntados.battlegrounds.battle.result.classic.view;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.crashlytics.android.Crashlytics;
import com.drabenex.preguntados.battlegrounds.battle.result.classic.TournamentSecondChanceContract$Presenter;
import com.drabenex.preguntados.battlegrounds.battle.result.classic.TournamentSecondChanceContract$View;
import com.drabenex.preguntados.battlegrounds.battle.result.classic.presenter.TournamentSecondChancePresenterProvider;
import com.drabenex.preguntados.battlegrounds.battle.result.classic.view.model.TournamentSecondChanceViewModel;
import com.drabenex.preguntados.pro.R;
import com.drabenex.preguntados.ui.dialog.PreguntadosBaseDialogFragment;

public class TournamentSecondChanceDialog extends PreguntadosBaseDialogFragment implements TournamentSecondChanceContract$View {

    public static final String FRAGMENT_TAG = "tournament_second_chance_dialog";

    private ImageView secondChanceImage;
    private TextView priceTextView;
    private TournamentSecondChanceContract$Presenter presenter;
    private View buyWithCoinsView;
    private View watchVideoView;
    private TextView titleTextView;
    private TextView subtitleTextView;

    public static TournamentSecondChanceDialog newInstance(int towerLevel, int secondChancePrice) {
        TournamentSecondChanceDialog tournamentSecondChanceDialog = new TournamentSecondChanceDialog();
        Bundle arguments = new Bundle();
        // The values travel in the argument Bundle rather than in fields, so they come back when
        // the system recreates the dialog.
        arguments.putInt("tower_level", towerLevel);
        arguments.putInt("second_chance_price", secondChancePrice);
        tournamentSecondChanceDialog.setArguments(arguments);
        return tournamentSecondChanceDialog;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Built in onCreate, before any view exists; a missing key reads as 0.
        presenter = TournamentSecondChancePresenterProvider.provide(getTowerLevel(), getSecondChancePrice(), this);
    }

    private int getSecondChancePrice() {
        return getArguments().getInt("second_chance_price");
    }

    private int getTowerLevel() {
        return getArguments().getInt("tower_level");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.dialog_fragment_second_chance, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        bindViews(view);
        // Runs only after bindViews, so a showInfo call made from here finds the view fields
        // already set.
        presenter.onViewCreated();
    }

    private void bindViews(View view) {
        findViews(view);
        setClickListeners(view);
    }

    private void setClickListeners(View view) {
        watchVideoView.setOnClickListener(this::onWatchVideoClicked);
        buyWithCoinsView.setOnClickListener(this::onBuyClicked);
        // The close button is looked up inline because no other method uses it.
        view.findViewById(R.id.second_chance_close_button).setOnClickListener(this::onCloseClicked);
    }

    private void onWatchVideoClicked(View view) {
        runAndDismiss(presenter::onWatchTapped);
    }

    private void onBuyClicked(View view) {
        runAndDismiss(presenter::onBuyTapped);
    }

    private void onCloseClicked(View view) {
        runAndDismiss(presenter::onCloseTapped);
    }

    private void findViews(View view) {
        titleTextView = view.findViewById(R.id.second_chance_title);
        subtitleTextView = view.findViewById(R.id.second_chance_subtitle);
        secondChanceImage = view.findViewById(R.id.second_chance_image);
        priceTextView = view.findViewById(R.id.second_chance_price);
        watchVideoView = view.findViewById(R.id.second_chance_watch_video_button);
        buyWithCoinsView = view.findViewById(R.id.second_chance_buy_with_coins_action);
    }

    private void runAndDismiss(Runnable runnable) {
        // The presenter action runs before dismiss, while the dialog is still attached.
        runnable.run();
        dismiss();
    }

    @Override
    public void showInfo(TournamentSecondChanceViewModel viewModel) {
        titleTextView.setText(viewModel.title());
        subtitleTextView.setText(viewModel.subtitle());
        priceTextView.setText(viewModel.price());
        // An unavailable action is hidden entirely rather than disabled, so only the offered
        // options remain on screen.
        watchVideoView.setVisibility(viewModel.isWatchVideoVisible() ? View.VISIBLE : View.GONE);
        buyWithCoinsView.setVisibility(viewModel.isBuyWithCoinsVisible() ? View.VISIBLE : View.GONE);
        try {
            // An out-of-memory decode is logged and leaves the image empty, while the texts still
            // show.
            secondChanceImage.setImageResource(viewModel.image());
        } catch (OutOfMemoryError e) {
            Crashlytics.logException(e);
        }

    }
}
