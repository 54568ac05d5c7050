/*
 * Android screen for one battle question: it draws what the presenter sends and passes taps and
 * lifecycle events back. The presenter is built in onAttach, so it exists before onViewCreated
 * restores saved state and before onResume asks it to bind the battle. An answer tap sends the
 * answer id stored in that button's tag. On a time-up the screen plays an animation and only tells
 * the presenter to store the time-out when the animation ends. Moving on to the post-question view
 * is posted one second later on a Handler whose callbacks are cleared in onDestroy.
 */
package com.drabenex.preguntados.battlegrounds.battle.round.question.view;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.core.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.TextView;
import android.widget.Toast;

import com.annimon.stream.Stream;
import com.crashlytics.android.Crashlytics;
import com.drabenex.gamescommon.sounds.SoundManager;
import com.drabenex.gamescommon.sounds.SoundManager_;
import com.drabenex.preguntados.PreguntadosApplication;
import com.drabenex.preguntados.battlegrounds.battle.round.BattleRoundActivity;
import com.drabenex.preguntados.battlegrounds.battle.round.question.BattleQuestionContract;
import com.drabenex.preguntados.battlegrounds.battle.round.question.view.widget.AnswerOptionButton;
import com.drabenex.preguntados.battlegrounds.battle.round.question.view.widget.BattleAvatarView;
import com.drabenex.preguntados.battlegrounds.battle.round.question.view.widget.PowerUpBar;
import com.drabenex.preguntados.battlegrounds.battle.round.question.view.widget.TriviaQuestionView;
import com.drabenex.preguntados.battlegrounds.battle.round.realtime.BattlePowerUp;
import com.drabenex.preguntados.battlegrounds.room.view.BattlegroundsRoomActivity;
import com.drabenex.preguntados.core.domain.powerup.PowerUp;
import com.drabenex.preguntados.data.di.DataModuleProvider;
import com.drabenex.preguntados.economy.coins.Coins;
import com.drabenex.preguntados.frames.presentation.avatar.viewmodel.PlayerViewModel;
import com.drabenex.preguntados.model.battlegrounds.round.question.BattleQuestion;
import com.drabenex.preguntados.model.battlegrounds.round.question.BattleQuestionAnswer;
import com.drabenex.preguntados.pro.R;
import com.drabenex.preguntados.ui.animation.PreguntadosAnimations;
import com.drabenex.preguntados.widgets.OutlineTextView;

import java.util.List;

public class BattleQuestionFragment extends Fragment implements BattleQuestionContract.View {

    SoundManager soundManager;

    /**
     * Created in onAttach from the application's data module provider.
     */
    BattleQuestionContract.Presenter presenter;

    private TriviaQuestionView questionView;
    /**
     * The four answer buttons in layout order; bindAnswers fills them by list position.
     */
    private AnswerOptionButton[] answerButtons = new AnswerOptionButton[4];
    private BattleAvatarView userAvatar;
    private BattleAvatarView opponentAvatar;
    private TextView userName;
    private TextView opponentName;
    private TextView roundCounter;
    private OutlineTextView questionResultText;
    private View answersContainer;
    private PowerUpBar powerUpBar;

    /**
     * Runs the delayed post-question navigation; cleared in onDestroy so it cannot fire after the
     * fragment is destroyed.
     */
    private Handler handler = new Handler();

    private View.OnClickListener answerClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            soundManager.play(R.raw.sfx_play);
            // The tag is the Integer answer id set in bindAnswers, so a button must be bound
            // before it can be tapped.
            presenter.sendAnswer((Integer) v.getTag());

        }
    };

    public static Fragment newInstance() {
        return new BattleQuestionFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_battle_question, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        bindViews(view);
        try {
            view.setBackgroundResource(R.drawable.battleground_background);
        } catch (OutOfMemoryError error) {
            view.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.petroleum));
            Crashlytics.logException(error);
        }
        // Restores the timer and pause state before onResume, where the presenter uses them to
        // resume the countdown.
        if (savedInstanceState != null) {
            presenter.restoreState(savedInstanceState);
        }
    }

    private void bindViews(View view) {
        questionView = view.findViewById(R.id.question_view);
        answerButtons[0] = view.findViewById(R.id.answer_button_1);
        answerButtons[1] = view.findViewById(R.id.answer_button_2);
        answerButtons[2] = view.findViewById(R.id.answer_button_3);
        answerButtons[3] = view.findViewById(R.id.answer_button_4);
        userAvatar = view.findViewById(R.id.battle_user_avatar);
        opponentAvatar = view.findViewById(R.id.battle_opponent_avatar);
        // Avatar circles stay hidden until the matching player has answered.
        userAvatar.setBackgroundCircleVisible(false);
        opponentAvatar.setBackgroundCircleVisible(false);
        userName = view.findViewById(R.id.battle_user_name);
        opponentName = view.findViewById(R.id.battle_opponent_name);
        roundCounter = view.findViewById(R.id.round_counter);
        questionResultText = view.findViewById(R.id.question_result_text_view);
        answersContainer = view.findViewById(R.id.answers_container);
        powerUpBar = view.findViewById(R.id.powerups_bar);
    }

    @Override
    public void onResume() {
        super.onResume();
        soundManager.play(R.raw.sfx_categoria);
        presenter.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        presenter.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Lets the presenter write the remaining seconds and the pause time into the bundle that
        // restoreState later reads.
        presenter.saveState(outState);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        soundManager = SoundManager_.getInstance_(context);
        // Built here so it is ready before onViewCreated and onResume call into it.
        presenter = createPresenter();
    }

    private BattleQuestionContract.Presenter createPresenter() {
        // The host activity's application must be a PreguntadosApplication.
        DataModuleProvider provider =
                ((PreguntadosApplication) getActivity().getApplication()).dataModuleProvider();
        return new BattleQuestionPresenterFactory(this, getContext(), provider).create();
    }

    @Override
    public void bindQuestion(String category, BattleQuestion question, boolean isSurprise) {
        questionView.bindQuestionAndResources(question.getText(), new CategoryResourceProvider(category, isSurprise));
    }

    @Override
    public void bindAnswers(List<BattleQuestionAnswer> answerChoices) {
        // At most four answers fit, one per button. A shorter list leaves the extra buttons
        // without text, tag or listener.
        for (int i = 0; i < answerChoices.size(); i++) {
            answerButtons[i].setAnswer(answerChoices.get(i).getText());
            // The id is narrowed to int and boxed as an Integer tag, which the click listener and
            // showUserAnswered both rely on.
            int answerId = (int) answerChoices.get(i).getId();
            answerButtons[i].setTag(answerId);
            answerButtons[i].setOnClickListener(answerClickListener);
        }
    }

    @Override
    public void showRemainingTime(int remainingSeconds) {
        questionView.setRemainingTime(remainingSeconds);
        // Plays the countdown sound at 4 seconds and below. The presenter calls this only when the
        // whole second changes, so the sound plays about once per second.
        if (remainingSeconds < 5) {
            soundManager.play(R.raw.sfx_cuentaregresiva);
        }
    }

    @Override
    public void showUser(PlayerViewModel user) {
        userAvatar
                .getProfileFrameView()
                .display(user);
        userName.setText(user.playerName());
    }

    @Override
    public void showOpponent(PlayerViewModel currentOpponent) {
        opponentAvatar
                .getProfileFrameView()
                .display(currentOpponent);
        opponentName.setText(currentOpponent.playerName());
    }

    @Override
    public void showRoundCounter(int roundNumber, int roundQuantity) {
        roundCounter.setText(roundNumber + "/" + roundQuantity);
    }

    @Override
    public boolean isActive() {
        // The presenter uses this to skip UI updates while the fragment is detached.
        return isAdded();
    }

    @Override
    public void showTimeOutMessage() {
        showTimeUpAnimation();
        soundManager.play(R.raw.sfx_finalizatiempo);
    }

    @Override
    public void showUserAnswered(int idAnswer) {
        for (AnswerOptionButton answerButton : answerButtons) {
            // Matches by answer id, not position. equals works because the tag is an Integer and
            // idAnswer is boxed to one.
            if (answerButton.getTag().equals(idAnswer)) {
                answerButton.setClickedColor();
                break;
            }
        }
        userAvatar.setBackgroundCircleVisible(true);
    }

    @Override
    public void showOpponentAnswered() {
        soundManager.play(R.raw.sfx_show_all);
        opponentAvatar.setBackgroundCircleVisible(true);
    }

    @Override
    public void onUnknownError() {
        Toast.makeText(getContext(), R.string.unknown_error, Toast.LENGTH_LONG).show();
        // Leaves the question by opening the battlegrounds room screen.
        dismiss();
    }

    @Override
    public void dismiss() {
        startActivity(BattlegroundsRoomActivity.newIntent(getContext()));
    }

    @Override
    public void disableAnswerAtIndex(int badAnswerIndex) {
        if (isValidAnswerIndex(badAnswerIndex)) {
            // Takes a button position. That button turns the clicked color, stops taking taps and
            // plays the bomb animation.
            AnswerOptionButton disabledAnswerButton = answerButtons[badAnswerIndex];
            disabledAnswerButton.setClickedColor();
            disabledAnswerButton.setClickable(false);
            disabledAnswerButton.startAnimation(PreguntadosAnimations.getPowerUpBombAnimation());
        }
    }

    @Override
    public void setCoinsBalance(Coins coins) {
        powerUpBar.setCoinsBalance(coins);
    }

    @Override
    public void setUpPowerUps(List<BattlePowerUp> powerUps) {
        // Shows the bar first, then adds one button for each power-up in list order.
        showPowerUpBar();
        Stream.of(powerUps).forEach(this::addPowerUpButton);
    }

    private void addPowerUpButton(BattlePowerUp powerUp) {
        // The factory may return no button for a power-up; only buttons that are present are added
        // to the bar.
        PowerUpButtonFactory.create(getContext(), PowerUpViewModel.createFrom(powerUp), presenter)
                .ifPresent(powerUpBar::addPowerUpButton);
    }

    @Override
    public void showPostQuestionView() {
        // Waits one second before leaving, so the time-up or answer feedback stays on screen.
        handler.postDelayed(() -> navigateToPostQuestion(), 1000);
    }

    @Override
    public void showDisabledPowerUpBar() {
        showPowerUpBar();
        powerUpBar.disableAll();
    }

    private void showPowerUpBar() {
        // Anchors the bottom of the answers container to the top of the power-up bar, so the
        // answers sit above the bar once it is visible.
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) answersContainer.getLayoutParams();
        layoutParams.bottomToTop = R.id.powerups_bar;
        answersContainer.setLayoutParams(layoutParams);

        powerUpBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void disablePowerUpBarWith(List<PowerUp.Name> disabledPowerUps) {
        showPowerUpBar();
        Stream.of(disabledPowerUps).forEach(this::disablePowerUp);
    }

    private void disablePowerUp(PowerUp.Name powerUpName) {
        powerUpBar.disable(powerUpName);
    }

    private boolean isValidAnswerIndex(int badAnswerIndex) {
        return badAnswerIndex < answerButtons.length;
    }

    public void showTimeUpAnimation() {
        showQuestionResult(R.string.time_up, R.color.yellow_crown, R.dimen.question_time_up_text);
        startQuestionResultAnimation(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // The presenter stores the time-out answer only after the time-up animation ends.
                presenter.onTimeOut();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }

    private void showQuestionResult(int stringId, int colorId, int textSize) {

        // Converts the dimension from pixels to a plain number, because setTextSize reads it as
        // scaled pixels. Example: 48 px at density 2.0 gives 24.
        float dpTextSize = getResources().getDimension(textSize) / getResources().getDisplayMetrics().density;

        questionResultText.setText(getContext().getString(stringId));
        questionResultText.setTextColor(ContextCompat.getColor(getContext(), colorId));
        questionResultText.setTextSize((int) dpTextSize);
        questionResultText.setVisibility(View.VISIBLE);
    }

    private void startQuestionResultAnimation(Animation.AnimationListener animationListener) {
        Animation questionResultAnimation = PreguntadosAnimations.getQuestionResultAnimation();
        questionResultAnimation.setAnimationListener(animationListener);
        questionResultText.startAnimation(questionResultAnimation);
    }

    private void navigateToPostQuestion() {
        // Skips navigation if the fragment was detached during the one-second delay; the host
        // activity must be a BattleRoundActivity.
        if (isActive()) {
            ((BattleRoundActivity) getActivity()).navigateToPostQuestionView();
        }
    }
}
