/*
 * Offers the player extra time on a question. It shows a short countdown and a button priced from
 * the app config, and reports the choice through Callbacks. onCreate gets the data source.
 * onViewCreated then binds the views and calls afterViews, which reads the offer length, shows the
 * cost and starts the timer. Accepting or declining cancels the timer before calling back, so
 * expiry cannot also report a decline. If the countdown runs out, that counts as declining.
 */
package com.drabenex.preguntados.ui.game.question;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.drabenex.preguntados.R;
import com.drabenex.preguntados.datasource.PreguntadosDataSource;
import com.drabenex.preguntados.datasource.dto.PowerUpDTO;
import com.drabenex.preguntados.datasource.dto.enums.PowerUp;
import com.drabenex.preguntados.factory.PreguntadosDataSourceFactory;
import com.drabenex.preguntados.styleguide.button.CurrencyButton;
import com.drabenex.tools.navigation.NavigationFragment;

public class GetMoreTimeFragment extends NavigationFragment<GetMoreTimeFragment.Callbacks> {

    private PreguntadosDataSource mPreguntadosDataSource;
    private CurrencyButton getMoreTimeButton;
    /**
     * The default of 5 seconds is replaced by the config value in afterViews before any countdown
     * starts.
     */
    private int mExtraPopUpTime = 5;
    private CountDownTimer mCountDownTimer;
    private TextView mTextCounter;

    public static GetMoreTimeFragment getInstance() {
        return new GetMoreTimeFragment();
    }

    @Override
    public Callbacks getDummyCallbacks() {
        return new Callbacks() {
            @Override
            public void onGiveExtraTime() {
            }

            @Override
            public void onDontGiveExtraTime() {
            }
        };
    }

    private void initViews(View view) {
        mTextCounter = view.findViewById(R.id.get_more_time_counter);
        initButtons(view);
    }

    private void initButtons(View view) {
        getMoreTimeButton = view.findViewById(R.id.get_more_time_button);
        getMoreTimeButton.setOnClickListener(this::onGiveTimeClicked);
        view.findViewById(R.id.get_more_time_no_thanks).setOnClickListener(this::onNoThanksClicked);
    }

    private void onGiveTimeClicked(View v) {
        giveExtraTime();
    }

    private void onNoThanksClicked(View v) {
        declineExtraTime();
    }

    private void afterViews() {
        // The offer length is in seconds, and startCountDown multiplies it by 1000.
        mExtraPopUpTime = mPreguntadosDataSource.getAppConfig().getQuestionPopUpExtraTime();
        mTextCounter.setText(mExtraPopUpTime + "''");
        getMoreTimeButton.setText(String.valueOf(getExtraTimeCost()));
        startCountDown();
    }

    /**
     * Scans the configured power-ups for EXTRA_TIME and takes the first match. If the config lists
     * none, the cost is 0.
     */
    public final int getExtraTimeCost() {
        for (PowerUpDTO powerUpDTO : mPreguntadosDataSource.getAppConfig().getPowerUps()) {
            if (powerUpDTO.getName().equals(PowerUp.EXTRA_TIME)) {
                return powerUpDTO.getCost();
            }
        }
        return 0;
    }

    /**
     * The timer is cancelled first, so onFinish cannot fire onDontGiveExtraTime after the player
     * has accepted.
     */
    public final void giveExtraTime() {
        cancelCountDown();
        mCallbacks.onGiveExtraTime();
    }

    public final void declineExtraTime() {
        cancelCountDown();
        mCallbacks.onDontGiveExtraTime();
    }

    public final void startCountDown() {
        // The extra 500 ms keeps the first label at the full count: 5 s gives 5500 ms, whose first
        // tick shows 5". Only the last second shows 0" before onFinish.
        int finishMillis = (mExtraPopUpTime * 1000) + 500;
        // Ticks every 250 ms, so the label updates soon after each whole-second boundary.
        mCountDownTimer = new CountDownTimer(finishMillis, 250) {
            public void onTick(long millisUntilFinished) {
                mTextCounter.setText(formatTime((int) millisUntilFinished));
            }

            @NonNull
            private String formatTime(int millisUntilFinished) {
                // Integer division truncates, so 4999 ms shows 4".
                return (millisUntilFinished / 1000) + "\"";
            }

            public void onFinish() {
                // Letting the countdown run out is reported the same way as pressing "no thanks".
                mCallbacks.onDontGiveExtraTime();
            }
        }.start();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mPreguntadosDataSource = PreguntadosDataSourceFactory.provideDataSource();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_get_more_time, container, false);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancelling here stops a running timer from calling mCallbacks or writing to mTextCounter
        // after the fragment is destroyed. The null check covers a destroy that happens before any
        // view was created.
        cancelCountDown();
    }

    private void cancelCountDown() {
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViews(view);
        // afterViews needs the views bound by initViews and the data source set in onCreate, so
        // this order is required.
        afterViews();
    }

    public interface Callbacks {
        void onGiveExtraTime();

        void onDontGiveExtraTime();
    }
}
