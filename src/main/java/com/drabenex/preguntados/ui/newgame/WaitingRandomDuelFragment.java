/*
 * Waits for a random duel opponent. Once the view exists it asks the server for a random duel
 * room. While the room has no game, it shows a countdown that ticks every half second and polls
 * the room again when the countdown ends. When the room carries a game, it hands that game to the
 * callbacks. The room, the remaining milliseconds and firstInit survive recreation through saved
 * state, and onStop and onStart pause and resume the countdown.
 */
package com.drabenex.preguntados.ui.newgame;

import android.os.Bundle;
import android.os.CountDownTimer;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Lifecycle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.drabenex.gamescommon.language.Language;
import com.drabenex.preguntados.datasource.PreguntadosDataSource;
import com.drabenex.preguntados.datasource.dto.GameDTO;
import com.drabenex.preguntados.datasource.dto.GameRequestDTO;
import com.drabenex.preguntados.datasource.dto.RoomDTO;
import com.drabenex.preguntados.datasource.dto.enums.GameType;
import com.drabenex.preguntados.factory.PreguntadosDataSourceFactory;
import com.drabenex.preguntados.pro.R;
import com.drabenex.preguntados.utils.StatusBarUtils;
import com.drabenex.tools.navigation.NavigationFragment;
import com.drabenex.tools.taskv2.AuthDialogErrorManagedAsyncTask;

public class WaitingRandomDuelFragment extends NavigationFragment<WaitingRandomDuelFragment.Callbacks> {



    TextView timeView;
    RoomDTO room;
    /**
     * Remaining countdown in milliseconds; 0 means nothing is saved, so startCountdown uses the
     * room's countdown instead.
     */
    long timeToClose;
    Language language;
    PreguntadosDataSource dataSource;

    private final String roomKey = "room";
    private final String timeToCloseKey = "time_to_close";
    private final String firstInitKey = "first_init";
    private CountDownTimer countDownTimer;

    /**
     * True until the first room load finishes; while it is true, onStart starts no timer because
     * the pending load will start one.
     */
    boolean firstInit = true;

    /**
     * The framework needs a public no-argument constructor to recreate fragments, so the language
     * arrives through the arguments set in getNewFragment.
     */
    public WaitingRandomDuelFragment() {

    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.waiting_random_duel_fragment, container, false);
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        // Saving the room lets a recreated fragment poll the same room instead of requesting a new
        // one, because loadRoom requests a room only when room is null.
        outState.putSerializable(roomKey, room);
        outState.putLong(timeToCloseKey, timeToClose);
        outState.putBoolean(firstInitKey, firstInit);
        super.onSaveInstanceState(outState);
    }

    public static Fragment getNewFragment(Language language) {
        WaitingRandomDuelFragment ret = new WaitingRandomDuelFragment();
        Bundle arguments = new Bundle();
        arguments.putSerializable("selected_language", language);
        ret.setArguments(arguments);
        return ret;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        restoreState(savedInstanceState);
        readLanguageArgument();
        dataSource = PreguntadosDataSourceFactory.provideDataSource();
    }

    private void readLanguageArgument() {
        Bundle arguments = getArguments();
        if (arguments != null) {
            language = (Language) arguments.getSerializable("selected_language");
        }
    }

    private void restoreState(Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            room = (RoomDTO) savedInstanceState.getSerializable(roomKey);
            timeToClose = savedInstanceState.getLong(timeToCloseKey);
            firstInit = savedInstanceState.getBoolean(firstInitKey);
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initTimeView(view);
        StatusBarUtils.changeStatusBarColor(getActivity(), android.R.color.black);
        // Runs on every view creation, so a recreated view polls the restored room immediately.
        loadRoom();
    }

    private void initTimeView(View view) {
        timeView = view.findViewById(R.id.waiting_random_time);
    }


    // Resumes from the remaining time if one was saved, otherwise starts from the room's countdown in seconds
    final void startCountdown(int countdown) {
        final long toCount;
        if (timeToClose == 0) {
            // Example: a room countdown of 30 gives 30000 ms, while a saved timeToClose of 12700
            // resumes from 12.7 seconds.
            toCount = countdown * 1000;
        } else {
            toCount = timeToClose;
        }
        final long interval = 500;
        // Cancels any running timer so only the new one keeps ticking and reaches onFinish.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        countDownTimer = new CountDownTimer(toCount, interval) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Shows whole seconds left, truncated, so 12700 ms displays 12. Storing the
                // remainder lets a stop and restart resume near the same point.
                timeView.setText(Integer.toString((int) (millisUntilFinished / 1000)) + "\"");
                timeToClose = millisUntilFinished;
            }

            @Override
            public void onFinish() {
                // Cleared so the next countdown starts from the refreshed room's value rather than
                // an exhausted remainder.
                timeToClose = 0;
                loadRoom();
            }
        };

        countDownTimer.start();
    }

    // Requests a random duel room the first time, then polls that room for a game
    final void loadRoom() {
        new AuthDialogErrorManagedAsyncTask() {
            @Override
            public Object doInBackground() {
                // Only the first load requests a room; later loads poll the existing room by id,
                // and each response replaces room.
                if (room == null) {
                    GameRequestDTO grd = new GameRequestDTO(GameType.DUEL_GAME, language, "RANDOM");
                    room = dataSource.getRandomGroupDuelRoom(grd);
                }
                else {
                    room = dataSource.getRandomGroupDuelGame(room.getId());
                }
                return room;
            }

            @Override
            protected void onPostExecute(Object t, Object result) {
                onRoomLoaded((WaitingRandomDuelFragment) t, (RoomDTO) result);
            }

            protected void onRoomLoaded(WaitingRandomDuelFragment t, RoomDTO result) {
                // From here on, onStart may restart the countdown, and room is set for it to read.
                firstInit = false;
                if (result.getGame() != null) {
                    WaitingRandomDuelFragment.this.mCallbacks.onRandomGameSelected(result.getGame());
                } else if (WaitingRandomDuelFragment.this.getLifecycle().getCurrentState()
                        .isAtLeast(Lifecycle.State.STARTED)) {
                    // The lifecycle check keeps a response that arrives after onStop from starting
                    // a timer; onStart restarts the countdown later.
                    startCountdown(result.getCountdown());
                }
            }
        }.execute(this);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Resumes from the saved timeToClose when it is non-zero, otherwise starts from the room's
        // countdown.
        if (!firstInit) {
            startCountdown(room.getCountdown());
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Nulling the timer lets the next startCountdown create a fresh one, while timeToClose
        // keeps the last tick's remainder for resuming.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }

    @Override
    public Callbacks getDummyCallbacks() {
        return new Callbacks() {
            @Override
            public void onCloseWaitingRandom() {

            }

            @Override
            public void onRandomGameSelected(GameDTO game) {

            }
        };
    }

    public interface Callbacks {
        void onCloseWaitingRandom();
        void onRandomGameSelected(GameDTO game);
    }
}
