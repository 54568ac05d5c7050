/*
 * Hosts a live trivia game. onCreate sets up TriviaLiveModule from the launching intent's extras,
 * then subscribes to three NavigationViewModel streams. Each view state swaps the fragment in one
 * container and then starts or pauses a looping background track. The other two streams open a
 * blocking error dialog or a toast. The view model and player are lazy, and shouldPlayMusic, set
 * while handling states, decides whether onResume restarts music that onPause paused.
 */
package com.drabenex.preguntados.trivialive.v2.presentation;

import android.app.Dialog;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.appcompat.app.AppCompatActivity;
import android.view.Window;
import android.view.WindowManager;

import com.drabenex.preguntados.trivialive.R;
import com.drabenex.preguntados.trivialive.v2.core.domain.CurrentRound;
import com.drabenex.preguntados.trivialive.v2.core.game.AnswerResult;
import com.drabenex.preguntados.trivialive.v2.core.game.config.GameSchedule;
import com.drabenex.preguntados.trivialive.v2.infrastructure.TriviaLiveModule;
import com.drabenex.preguntados.trivialive.v2.presentation.end.GameOverFragment;
import com.drabenex.preguntados.trivialive.v2.presentation.end.ResultFragment;
import com.drabenex.preguntados.trivialive.v2.presentation.preshow.PreShowFragment;
import com.drabenex.preguntados.trivialive.v2.presentation.preshow.PreShowFragmentCompanion;
import com.drabenex.preguntados.trivialive.v2.presentation.question.QuestionFragment;
import com.drabenex.preguntados.trivialive.v2.presentation.question.QuestionFragmentCompanion;
import com.drabenex.preguntados.trivialive.v2.presentation.ready.ReadyFragment;
import com.drabenex.preguntados.trivialive.v2.presentation.teaser.TeaserFragment;
import com.drabenex.preguntados.trivialive.v2.presentation.transition.EmptyTransitionFragment;
import com.drabenex.preguntados.trivialive.v2.presentation.transition.RoundDrawFragment;
import com.drabenex.preguntados.trivialive.v2.presentation.transition.RoundLostFragment;
import com.drabenex.preguntados.trivialive.v2.presentation.transition.RoundWonFragment;
import com.drabenex.preguntados.widgets.dialog.DialogBuilder;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class TriviaLiveActivity extends AppCompatActivity {

    public final static TriviaLiveActivityCompanion Companion = new TriviaLiveActivityCompanion(null);
    /**
     * Created on the first getMediaPlayer call. onResume always makes that call, so the player
     * exists from the first resume until onDestroy releases it.
     */
    private final Lazy mediaPlayerDelegate = LazyKt.lazy(new MediaPlayerFactory(this));
    private final Lazy viewModelDelegate = LazyKt.lazy(new ViewModelFactory(this));
    /**
     * Set by updateBackgroundMusic; Loading and Eliminated leave it unchanged. Only onResume reads
     * it.
     */
    private boolean shouldPlayMusic;

    /**
     * Each extra getter reads the launching intent's extras by key. A missing key gives 0 for the
     * long and int values and null for the strings and the configuration.
     */
    private long getUserIdExtra() {
        Intent intent = getIntent();
        return intent.getExtras().getLong("userId");
    }

    private String getFacebookId() {
        Intent intent = getIntent();
        return intent.getExtras().getString("facebookId");
    }

    private String getCookie() {
        Intent intent = getIntent();
        return intent.getExtras().getString("cookie");
    }

    private int getRightAnswersQuantity() {
        Intent intent = getIntent();
        return intent.getExtras().getInt("right_answers_quantity");
    }

    private String getUserName() {
        Intent intent = getIntent();
        return intent.getExtras().getString("user_name");
    }

    private GameSchedule getGameConfiguration() {
        Intent intent = getIntent();
        return (GameSchedule) intent.getExtras().getSerializable("game_configuration");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeps the display from sleeping while this activity's window is visible.
        keepScreenOn();
        // The module is set up before the first getViewModel call below creates the view model
        // through its lazy delegate.
        TriviaLiveModule.INSTANCE.initialize(this.getUserIdExtra(), this.getUserName(), this.getFacebookId(), this.getCookie(), this.getRightAnswersQuantity());
        this.setContentView(R.layout.activity_trivia_live);
        // Observers are bound to this activity's lifecycle, so they get values only while it is
        // started.
        this.getViewModel().getViewState().observe(this, new StateObserver<>(this));
        // Values from both second streams are handled as error codes: waiting seconds open the
        // dialog, active seconds only a toast.
        this.getViewModel().getWaitingSeconds().observe(this, new UserIdObserver<>(this));
        this.getViewModel().getActiveSeconds().observe(this, new ErrorToastObserver<>(this));
    }

    private void showErrorDialog(long errorCode) {
        this.createErrorDialog(errorCode).show();
    }

    /**
     * For code 42 the message reads "<unknown_error> (42)". Because the dialog is not cancelable,
     * back and outside taps do not close it; the user leaves it through the accept button, which
     * finishes the activity.
     */
    private Dialog createErrorDialog(final long errorCode) {
        DialogBuilder builder = new DialogBuilder(this);
        String title = this.getString(R.string.error);
        Dialog dialog = builder.withTitle(title).withMessage(this.getString(R.string.unknown_error) + " (" + errorCode + ')').withAcceptButton(new FinishActivityAction(this), null).build();
        dialog.setCancelable(false);
        return dialog;
    }

    private void keepScreenOn() {
        Window window = this.getWindow();
        int flags = WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON;
        window.addFlags(flags);
    }

    /**
     * Most states replace the container's content. ErrorState only opens a dialog over the current
     * screen, while EndState clears every fragment. A state that matches no branch leaves the
     * screen as it is.
     */
    private void renderState(TriviaLiveState state) {
        if (state instanceof Loading) {
            this.replaceFragment(TeaserFragment.Companion.newInstance(this.getGameConfiguration()));
        } else if (state instanceof ReadyState) {
            this.replaceFragment(ReadyFragment.Companion.newInstance());
        } else if (state instanceof Eliminated) {
            PreShowFragmentCompanion preShowCompanion = PreShowFragment.Companion;
            GameSchedule gameConfiguration = this.getGameConfiguration();
            // A missing game_configuration extra makes this branch and the question branch throw
            // NullPointerException before any fragment changes.
            if (gameConfiguration == null) {
                Intrinsics.throwNpe();
            }

            this.replaceFragment(preShowCompanion.newInstance(gameConfiguration));
        } else if (state instanceof QuestionState) {
            QuestionFragmentCompanion questionCompanion = QuestionFragment.Companion;
            CurrentRound round = ((QuestionState) state).getRound();
            GameSchedule gameConfiguration = this.getGameConfiguration();
            if (gameConfiguration == null) {
                Intrinsics.throwNpe();
            }

            this.replaceFragment(questionCompanion.newInstance(round, gameConfiguration));
        } else if (state instanceof RoundLost) {
            // Each round outcome (lost, won, draw) hands the state's result to its own transition
            // fragment.
            this.replaceFragment(RoundLostFragment.Companion.newInstance(((RoundLost) state).getResult()));
        } else if (state instanceof RoundWon) {
            this.replaceFragment(RoundWonFragment.Companion.newInstance(((RoundWon) state).getResult()));
        } else if (state instanceof TransitionEmptyState) {
            this.replaceFragment(new EmptyTransitionFragment());
        } else if (state instanceof RoundDraw) {
            this.replaceFragment(RoundDrawFragment.Companion.newInstance(((RoundDraw) state).getResult()));
        } else if (state instanceof ErrorState) {
            this.showErrorDialog(((ErrorState) state).getErrorCode());
        } else if (state instanceof EndState) {
            EndState endState = (EndState) state;
            // A game-over result leads to GameOverFragment, and any other result to
            // ResultFragment. Both go through resetToFragment rather than a plain replace.
            if (this.isGameOver(endState)) {
                this.showEndScreen();
            } else {
                this.showResultScreen(endState.getResult());
            }
        }

    }

    private void showEndScreen() {
        this.resetToFragment(GameOverFragment.Companion.newInstance());
    }

    private void showResultScreen(AnswerResult result) {
        this.resetToFragment(ResultFragment.Companion.newInstance(result));
    }

    private boolean isGameOver(EndState endState) {
        boolean gameOver = false;
        AnswerResult result = endState.getResult();
        if (result.isGameOver()) {
            gameOver = true;
        }

        return gameOver;
    }

    /**
     * TransitionEmptyState, ErrorState and EndState clear the flag, and if the track is playing
     * they pause it and rewind to the start. Loading and Eliminated change neither playback nor
     * the flag. Every other state sets the flag and starts the track if it is idle. Loading,
     * Eliminated and TransitionEmptyState are matched by identity with their INSTANCE objects.
     */
    private void updateBackgroundMusic(TriviaLiveState state) {
        MediaPlayer mediaPlayer;
        if (state != TransitionEmptyState.INSTANCE && !(state instanceof ErrorState) && !(state instanceof EndState)) {
            if (state != Loading.INSTANCE && state != Eliminated.INSTANCE) {
                shouldPlayMusic = true;
                mediaPlayer = this.getMediaPlayer();
                if (!mediaPlayer.isPlaying()) {
                    mediaPlayer.start();
                }
            }
        } else {
            shouldPlayMusic = false;
            mediaPlayer = this.getMediaPlayer();
            if (mediaPlayer.isPlaying()) {
                mediaPlayer.pause();
                mediaPlayer.seekTo(0);
            }
        }

    }

    @Override
    protected void onPause() {
        super.onPause();
        // The flag is left untouched here, so onResume can continue the track from where it
        // stopped.
        MediaPlayer mediaPlayer = this.getMediaPlayer();
        if (mediaPlayer.isPlaying()) {
            mediaPlayer.pause();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        MediaPlayer mediaPlayer = this.getMediaPlayer();
        // After a state rewound the track the flag is false, so a resume plays nothing until a
        // music state arrives.
        if (this.shouldPlayMusic) {
            mediaPlayer.start();
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        this.getMediaPlayer().stop();
        // The player must not be used after release.
        this.getMediaPlayer().release();
    }

    /**
     * The empty body swallows the back key, so it cannot close the live game; the error dialog's
     * accept button is the exit shown here.
     */
    @Override
    public void onBackPressed() {
    }

    // Removes every current fragment, then adds the given one with the teaser on top of it
    private void resetToFragment(Fragment fragment) {
        // The fragment list is read after the transaction begins. Every fragment the manager holds
        // is removed in the same commit as the two additions, whatever container it is in.
        FragmentTransaction transaction = this.getSupportFragmentManager().beginTransaction();
        FragmentManager supportFragmentManager = this.getSupportFragmentManager();
        List<Fragment> fragments = supportFragmentManager.getFragments();
        for (Fragment current : fragments) {
            transaction.remove(current);
        }
        transaction.add(R.id.fragment_container, fragment);
        transaction.add(R.id.fragment_container, TeaserFragment.Companion.newInstance(this.getGameConfiguration()));
        transaction.commit();
    }

    /**
     * replace drops whatever the container holds before adding the new fragment. Nothing goes on
     * the back stack, so each state overwrites the previous screen.
     */
    private void replaceFragment(Fragment fragment) {
        FragmentTransaction transaction = this.getSupportFragmentManager().beginTransaction();
        int containerId = R.id.fragment_container;
        FragmentTransaction replaced = transaction.replace(containerId, fragment);
        replaced.commit();
    }

    private MediaPlayer getMediaPlayer() {
        return (MediaPlayer) this.mediaPlayerDelegate.getValue();
    }

    private NavigationViewModel getViewModel() {
        return (NavigationViewModel) this.viewModelDelegate.getValue();
    }

    /**
     * These static accessors let the helper classes reach private members: ViewModelFactory uses
     * gameConfigurationOf, UserIdObserver uses showError, and StateObserver uses handleState and
     * onStateChanged.
     */
    public static final GameSchedule gameConfigurationOf(TriviaLiveActivity activity) {
        return activity.getGameConfiguration();
    }

    public static final void showError(TriviaLiveActivity activity, long errorCode) {
        activity.showErrorDialog(errorCode);
    }

    public static final void handleState(TriviaLiveActivity activity, TriviaLiveState state) {
        activity.renderState(state);
    }

    public static final void onStateChanged(TriviaLiveActivity activity, TriviaLiveState state) {
        activity.updateBackgroundMusic(state);
    }
}
