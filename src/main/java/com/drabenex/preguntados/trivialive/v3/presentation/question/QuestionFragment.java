/*
 * Drives one quiz round screen: it shows the question, category, round counter and four answer
 * buttons from the round passed as an argument, then reacts to a RoundViewModel built from that
 * round and the game schedule. View lookups, arguments and the view model are lazy delegates,
 * resolved on first use. After onViewCreated binds the initial state, each LiveData of the view
 * model gets an observer class that updates player count, countdown, button enablement, selection,
 * the right-answer power-up, round result and time-out. Sounds go through a single MediaPlayer
 * field, replaced on every playSound call and released in onDestroy.
 */
package com.drabenex.preguntados.trivialive.v3.presentation.question;

import android.app.Activity;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.BounceInterpolator;
import android.view.animation.ScaleAnimation;
import android.widget.TextView;

import androidx.annotation.RawRes;
import androidx.fragment.app.Fragment;

import com.airbnb.lottie.LottieAnimationView;
import com.drabenex.preguntados.trivialive.R;
import com.drabenex.preguntados.trivialive.v3.core.action.StartNewRound;
import com.drabenex.preguntados.trivialive.v3.core.domain.Answer;
import com.drabenex.preguntados.trivialive.v3.core.domain.Question;
import com.drabenex.preguntados.trivialive.v3.core.domain.answer.Result;
import com.drabenex.preguntados.trivialive.v3.core.domain.configuration.GameSchedule;
import com.drabenex.preguntados.trivialive.v3.utils.extensions.LiveDataExtensionsKt;
import com.drabenex.preguntados.trivialive.v3.utils.extensions.OnlinePlayersExtensionsKt;
import com.drabenex.preguntados.trivialive.v3.utils.extensions.UIBindingsKt;
import com.drabenex.preguntados.widgets.TriviaQuestionView;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Lambda;

/**
 * Each view getter reads a Lazy delegate, so getters should be called only once the layout has
 * been inflated and the fragment is attached.
 */
public final class QuestionFragment extends Fragment {
    private static final String ROUND_ARG = "ROUND_ARG";
    private static final String GAME_SCHEDULE = "GAME_SCHEDULE";
    /**
     * Threshold in seconds at or below which each countdown tick also plays a click sound.
     */
    private static final int TIMER_COUNTDOWN_MAX = 4;
    public static final Companion Companion = new Companion(null);
    /**
     * Delegates bound to view ids, read through the private getters below.
     */
    private final Lazy onlinePlayersTextView$delegate = UIBindingsKt.bind(this,
            R.id.users_count_text);
    /**
     * Holds the four answer buttons, in the id order given in the constructor.
     */
    private final Lazy answerButtons$delegate;
    private final Lazy gameStatusFrameView$delegate = UIBindingsKt.bind(this,
            R.id.game_status_view);
    private final Lazy closeButton$delegate = UIBindingsKt.bind(this,
            R.id.close_button);
    private final Lazy rightAnswerPowerUpButton$delegate = UIBindingsKt.bind(this,
            R.id.right_answer_power_up_button);
    private final Lazy rightAnswerAmountTextView$delegate = UIBindingsKt.bind(this,
            R.id.right_answer_amount);
    private final Lazy rightAnswerAnimation$delegate = UIBindingsKt.bind(this,
            R.id.right_answer_animation);
    private final Lazy questionView$delegate = UIBindingsKt.bind(this,
            R.id.question_view);
    private final Lazy roundNumberTextView$delegate = UIBindingsKt.bind(this,
            R.id.round_number_text_view);
    private final Lazy correctResultTextView$delegate = UIBindingsKt.bind(this,
            R.id.round_result_correct_text_view);
    private final Lazy incorrectResultTextView$delegate = UIBindingsKt.bind(this,
            R.id.round_result_incorrect_text_view);
    private final Lazy timeOutResultTextView$delegate = UIBindingsKt.bind(this,
            R.id.round_result_time_out_text_view);
    private final Lazy powerUpBarView$delegate = UIBindingsKt.bind(this,
            R.id.power_up_bar);
    private final Lazy viewModel$delegate;
    private final Lazy currentRound$delegate;
    private final Lazy gameSchedule$delegate;
    /**
     * The only player this fragment owns. playSound replaces it and onDestroy releases it, so at
     * most one sound is held at a time.
     */
    private MediaPlayer mediaPlayer;

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        /**
         * Stores both values as Serializable arguments. The currentRound and gameSchedule
         * delegates read them back, so a fragment built without this method has no round or
         * schedule for the view model.
         */
        public final QuestionFragment newInstance(StartNewRound.Round round, GameSchedule gameSchedule) {
            QuestionFragment fragment = new QuestionFragment();
            Bundle bundle = new Bundle();
            bundle.putSerializable(QuestionFragment.ROUND_ARG, round);
            bundle.putSerializable(QuestionFragment.GAME_SCHEDULE, gameSchedule);
            fragment.setArguments(bundle);
            return fragment;
        }
    }

    public QuestionFragment() {
        super();

        // The order of these ids decides which answer lands on which button: answer 0 goes to
        // answer_button_1 and so on.
        this.answerButtons$delegate = UIBindingsKt.bind(this,
                R.id.answer_button_1, R.id.answer_button_2,
                R.id.answer_button_3, R.id.answer_button_4);
        // Built on first getViewModel call, which needs the arguments already present because the
        // initializer reads both of them.
        this.viewModel$delegate = LazyKt.lazy(new ViewModelInitializer());
        // Resolves the Bundle entry stored under ROUND_ARG by newInstance.
        this.currentRound$delegate = UIBindingsKt.argument(this, ROUND_ARG);
        this.gameSchedule$delegate = UIBindingsKt.argument(this, GAME_SCHEDULE);
    }

    private final List<AnswerButton> getAnswerButtons() {
        return ((List<AnswerButton>) this.answerButtons$delegate.getValue());
    }

    private final GameStatusFrameView getGameStatusFrameView() {
        return (GameStatusFrameView) this.gameStatusFrameView$delegate.getValue();
    }

    private final View getCloseButton() {
        return (View) this.closeButton$delegate.getValue();
    }

    private final PowerUpRightAnswerButton getRightAnswerPowerUpButton() {
        return (PowerUpRightAnswerButton) this.rightAnswerPowerUpButton$delegate.getValue();
    }

    private final TextView getRightAnswerAmountTextView() {
        return (TextView) this.rightAnswerAmountTextView$delegate.getValue();
    }

    private final LottieAnimationView getRightAnswerAnimation() {
        return (LottieAnimationView) this.rightAnswerAnimation$delegate.getValue();
    }

    private final TriviaQuestionView getQuestionView() {
        return (TriviaQuestionView) this.questionView$delegate.getValue();
    }

    private final TextView getRoundNumberTextView() {
        return (TextView) this.roundNumberTextView$delegate.getValue();
    }

    private final View getCorrectResultTextView() {
        return (View) this.correctResultTextView$delegate.getValue();
    }

    private final View getIncorrectResultTextView() {
        return (View) this.incorrectResultTextView$delegate.getValue();
    }

    private final View getTimeOutResultTextView() {
        return (View) this.timeOutResultTextView$delegate.getValue();
    }

    private final View getPowerUpBarView() {
        return (View) this.powerUpBarView$delegate.getValue();
    }

    private final RoundViewModel getViewModel() {
        return (RoundViewModel) this.viewModel$delegate.getValue();
    }

    private final StartNewRound.Round getCurrentRound() {
        return (StartNewRound.Round) this.currentRound$delegate.getValue();
    }

    private final GameSchedule getGameSchedule() {
        return (GameSchedule) this.gameSchedule$delegate.getValue();
    }

    /**
     * Fills every static part of the screen from the round argument before any LiveData update
     * arrives.
     */
    private final void bindInitialState() {
        bindQuestionText(getCurrentRound());
        bindCategory(getCurrentRound());
        bindAnswers(getCurrentRound());
        bindRoundNumber(getCurrentRound());
        // A round may open with the player already out, which shows the eliminated frame and the
        // close button from the start.
        showEliminationState(getCurrentRound().isGameLost());
    }

    private final void bindRoundNumber(StartNewRound.Round round) {
        // For example, number 3 and totalRounds 12 pass "3/12" into the round_ string resource.
        getRoundNumberTextView().setText(getString(R.string.round_,
                round.getNumber() + "/" + round.getTotalRounds()));
    }

    /**
     * Maps the domain category to the widget's own enum. A category with no matching branch leaves
     * the question view's category unchanged.
     */
    private final void bindCategory(StartNewRound.Round round) {
        Question.Category category = round.getQuestion().getCategory();
        if (category == Question.Category.ART) {
            getQuestionView().setCategory(TriviaQuestionView.Category.ART);
        } else if (category == Question.Category.ENTERTAINMENT) {
            getQuestionView().setCategory(TriviaQuestionView.Category.ENTERTAINMENT);
        } else if (category == Question.Category.SCIENCE) {
            getQuestionView().setCategory(TriviaQuestionView.Category.SCIENCE);
        } else if (category == Question.Category.SPORT) {
            getQuestionView().setCategory(TriviaQuestionView.Category.SPORT);
        } else if (category == Question.Category.HISTORY) {
            getQuestionView().setCategory(TriviaQuestionView.Category.HISTORY);
        } else if (category == Question.Category.GEOGRAPHY) {
            getQuestionView().setCategory(TriviaQuestionView.Category.GEOGRAPHY);
        }
    }

    /**
     * Both branches end by making the status frame visible. The power-up button is disabled on
     * elimination but is not re-enabled in the still-playing branch.
     */
    private final void showEliminationState(boolean isEliminated) {
        if (isEliminated) {
            getGameStatusFrameView().showEliminated();
            getCloseButton().setVisibility(View.VISIBLE);
            getRightAnswerPowerUpButton().setEnabled(false);
        } else {
            getGameStatusFrameView().showStillPlaying();
            getCloseButton().setVisibility(View.GONE);
        }
        getGameStatusFrameView().setVisibility(View.VISIBLE);
    }

    // True during the last seconds of the countdown, when a click sound is played
    private final boolean isCountdownWarning(int remainingSeconds) {
        return remainingSeconds <= TIMER_COUNTDOWN_MAX;
    }

    /**
     * Releases the previous player before creating the next, so overlapping calls cut the earlier
     * sound short instead of mixing them.
     */
    private final void playSound(@RawRes int audioRes) {
        MediaPlayer previous = this.mediaPlayer;
        if (previous != null) {
            previous.release();
        }
        // MediaPlayer.create returns null on failure, in which case the field stays null and no
        // sound plays.
        this.mediaPlayer = MediaPlayer.create(getContext(), audioRes);
        MediaPlayer it = this.mediaPlayer;
        if (it != null) {
            it.start();
        }
    }

    private final void playWinSound() {
        playSound(R.raw.ganaste_ronda);
    }

    private final void playLoseSound() {
        playSound(R.raw.perdiste_ronda);
    }

    /**
     * Copies the answers into a list, then walks it with a running index so each answer goes to
     * the button at the same position.
     */
    private final void bindAnswers(StartNewRound.Round round) {
        Iterable<Answer> answers = round.getQuestion().getAnswers();
        ArrayList<Answer> answerList = new ArrayList<>(
                CollectionsKt.collectionSizeOrDefault(answers, 10));
        Iterator<Answer> iterator = answers.iterator();
        while (iterator.hasNext()) {
            Answer item = iterator.next();
            answerList.add(item);
        }
        int index = 0;
        for (Answer answer : answerList) {
            int position = index;
            index++;
            // Guards against the index wrapping to a negative value after more than
            // Integer.MAX_VALUE items.
            if (position < 0) {
                CollectionsKt.throwIndexOverflow();
            }
            // Assumes at most four answers. A fifth one makes get(4) throw
            // IndexOutOfBoundsException because only four button ids are bound.
            getAnswerButtons().get(position).setAnswer(answer.getText());
            getAnswerButtons().get(position).setOnClickListener(new Listener(this, answer));
            getAnswerButtons().get(position).showNotAnswered();
            // The answer id becomes the button's tag. applyToAnswerButton and updateAnswerCounts
            // find buttons by comparing against this tag.
            getAnswerButtons().get(position).setTag(answer.getId());
        }
    }

    /**
     * Only plays the click and forwards the id. The button is highlighted later, when the view
     * model publishes the selected id to SelectedAnswerObserver.
     */
    private final void onAnswerSelected(final Answer answer) {
        playSound(R.raw.sfx_click_2);
        getViewModel().answer(answer.getId());
    }

    private final void bindQuestionText(StartNewRound.Round round) {
        getQuestionView().bindQuestion(round.getQuestion().getText());
    }

    private final TextView getOnlinePlayersTextView() {
        return (TextView) this.onlinePlayersTextView$delegate.getValue();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        MediaPlayer currentPlayer = this.mediaPlayer;
        if (currentPlayer != null) {
            currentPlayer.stop();
        }
        MediaPlayer playerToRelease = this.mediaPlayer;
        if (playerToRelease != null) {
            playerToRelease.release();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager attaches the returned view itself.
        return inflater.inflate(R.layout.trivia_live_v3_fragment_question, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Closing ends the whole hosting activity, not just this fragment.
        getCloseButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                Activity activity = QuestionFragment.this.getActivity();
                if (activity != null) {
                    activity.finish();
                }
            }
        });
        // Binding the initial state first means later LiveData values overwrite it rather than the
        // reverse.
        bindInitialState();
        // Every observer uses the view lifecycle owner, so updates stop when the view is destroyed
        // even if the fragment instance survives.
        LiveDataExtensionsKt.onChange(getViewLifecycleOwner(), getViewModel().getOnlinePlayers(),
                new OnlinePlayersObserver());
        LiveDataExtensionsKt.onChange(getViewLifecycleOwner(), getViewModel().getCountdown(),
                new CountdownObserver());
        LiveDataExtensionsKt.onChange(getViewLifecycleOwner(), getViewModel().getAnswerButtonsEnabled(),
                new AnswerButtonsEnabledObserver());
        LiveDataExtensionsKt.onChange(getViewLifecycleOwner(), getViewModel().getSelectedAnswerId(),
                new SelectedAnswerObserver());
        LiveDataExtensionsKt.onChange(getViewLifecycleOwner(), getViewModel().getRightAnswer(),
                new RightAnswerObserver());
        LiveDataExtensionsKt.onChange(getViewLifecycleOwner(), getViewModel().getRoundResult(),
                new RoundResultObserver());
        LiveDataExtensionsKt.onChange(getViewLifecycleOwner(), getViewModel().getTimeOut(),
                new TimeOutObserver());
    }

    /**
     * Shows the overlay and sound for the result and, on a miss, marks the player's pick red. The
     * correct button is marked afterwards by RoundResultObserver, so a wrong pick and the right
     * answer both end up highlighted.
     */
    private final void handleResult(Result questionResult) {
        switch (questionResult) {
            case CORRECT:
                showWithAnimation(getCorrectResultTextView());
                playWinSound();
                return;
            case INCORRECT:
                showWithAnimation(getIncorrectResultTextView());
                playLoseSound();
                // Reads the current selection directly. If the player never picked, the value is
                // null and no button is marked incorrect.
                Integer selected = getViewModel().getSelectedAnswerId().getValue();
                if (selected != null) {
                    markAnswerIncorrect(selected.intValue());
                    return;
                }
                return;
            // No overlay or sound is played here for a time-out. TimeOutObserver shows those when
            // the time-out LiveData becomes true.
            case TIME_OUT:
                Integer selectedOnTimeOut = getViewModel().getSelectedAnswerId().getValue();
                if (selectedOnTimeOut != null) {
                    markAnswerIncorrect(selectedOnTimeOut.intValue());
                    return;
                }
                return;
            default:
                return;
        }
    }

    /**
     * The view is made visible before the animation starts, and the animation keeps its final
     * state afterwards.
     */
    private final void showWithAnimation(View view) {
        view.setVisibility(View.VISIBLE);
        view.startAnimation(createResultAnimation());
    }

    private final void markAnswerCorrect(int answerId) {
        QuestionFragmentKt.applyToAnswerButton(getAnswerButtons(), answerId,
                ShowAnsweredCorrect.INSTANCE);
    }

    private final void markAnswerIncorrect(int answerId) {
        QuestionFragmentKt.applyToAnswerButton(getAnswerButtons(), answerId,
                ShowAnsweredIncorrect.INSTANCE);
    }

    /**
     * Timeline: the scale bounce runs from 0 to 500 ms, then the fade starts at 800 ms and ends at
     * 1100 ms. fillAfter on the set leaves the view transparent while it stays VISIBLE.
     */
    private final Animation createResultAnimation() {
        // The set is built with shareInterpolator false, so the bounce keeps its
        // BounceInterpolator and the fade keeps its own.
        Animation bounceAnimation = createBounceAnimation(500);
        AlphaAnimation fadeOutAnimation = createFadeOutAnimation(800, 300);
        AnimationSet set = new AnimationSet(false);
        set.addAnimation(bounceAnimation);
        set.addAnimation(fadeOutAnimation);
        set.setFillAfter(true);
        return set;
    }

    private final Animation createBounceAnimation(long duration) {
        // Grows from size 0 to full size in both axes. Pivot type 1 is Animation.RELATIVE_TO_SELF,
        // so 0.5f scales around the view's centre.
        ScaleAnimation animation = new ScaleAnimation(0.0f, 1.0f, 0.0f, 1.0f, 1, 0.5f, 1,
                0.5f);
        animation.setDuration(duration);
        animation.setInterpolator(new BounceInterpolator());
        // With fillBefore off, the start scale is not applied before the animation runs.
        animation.setFillBefore(false);
        animation.setFillAfter(true);
        return animation;
    }

    private final AlphaAnimation createFadeOutAnimation(long startOffset, long duration) {
        AlphaAnimation animation = new AlphaAnimation(1.0f, 0.0f);
        animation.setStartOffset(startOffset);
        animation.setDuration(duration);
        return animation;
    }

    /**
     * Matches each button's tag, an answer id, to a key in stats. For example, tag 7 and stats
     * {7=120} sets that button's count to 120.
     */
    private final void updateAnswerCounts(Map<Integer, Long> stats) {
        Iterator<AnswerButton> iterator = getAnswerButtons().iterator();
        while (iterator.hasNext()) {
            final AnswerButton button = iterator.next();
            // Buttons with no tag, or whose id is missing from stats, keep their previous count.
            if (!(button.getTag() == null) && !(stats.get(button.getTag()) == null)) {
                Long count = stats.get(button.getTag());
                button.setAnswerCount(count.longValue());
            }
        }
    }

    /**
     * The click listener is attached only when enabling. Disabling relies on setEnabled and
     * setClickable alone, so any listener attached earlier stays in place.
     */
    private final void setRightAnswerButtonState(boolean enabled) {
        getRightAnswerPowerUpButton().setEnabled(enabled);
        getRightAnswerPowerUpButton().setClickable(enabled);
        if (enabled) {
            // Asks the view model to reveal the right answer and plays the Lottie animation at
            // once, without waiting for the view model's reply.
            getRightAnswerPowerUpButton().setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    QuestionFragment.this.getViewModel().rightAnswer();
                    QuestionFragment.this.getRightAnswerAnimation().playAnimation();
                }
            });
        }
    }

    /**
     * Static bridge that lets Listener reach the private onAnswerSelected.
     */
    public static final void access$onAnswerClicked(QuestionFragment fragment,
                                                    Answer answer) {
        fragment.onAnswerSelected(answer);
    }

    /**
     * One instance per answer button, each holding the Answer it was created for, so a click
     * reports that exact answer.
     */
    static final class Listener implements View.OnClickListener {
        private final QuestionFragment fragment;
        final Answer answer;

        Listener(QuestionFragment questionFragment, Answer answer) {
            this.fragment = questionFragment;
            this.answer = answer;
        }

        @Override
        public final void onClick(View view) {
            QuestionFragment.access$onAnswerClicked(this.fragment, this.answer);
        }
    }

    /**
     * Lazy initializer for the view model. It hands this fragment, the round and the schedule to
     * RoundViewModelFactory.
     */
    final class ViewModelInitializer extends Lambda<RoundViewModel> implements Function0<RoundViewModel> {
        ViewModelInitializer() {
            super(0);
        }

        @Override
        public final RoundViewModel invoke() {
            RoundViewModelFactory factory = RoundViewModelFactory.INSTANCE;
            QuestionFragment fragment = QuestionFragment.this;
            return factory.create(fragment, fragment.getCurrentRound(), QuestionFragment.this.getGameSchedule());
        }
    }

    /**
     * Stateless action held as a single INSTANCE and passed to applyToAnswerButton. The Correct
     * and Incorrect variants below follow the same pattern.
     */
    static final class ShowAnswered extends Lambda implements Function1 {
        static final ShowAnswered INSTANCE = new ShowAnswered();

        ShowAnswered() {
            super(1);
        }

        /**
         * Generic Function1 entry point: casts to AnswerButton, runs the typed overload and
         * returns Unit.
         */
        @Override
        public Object invoke(Object button) {
            invoke((AnswerButton) button);
            return Unit.INSTANCE;
        }

        public final void invoke(AnswerButton button) {
            button.showAnswered();
        }
    }

    static final class ShowAnsweredCorrect extends Lambda implements Function1 {
        static final ShowAnsweredCorrect INSTANCE = new ShowAnsweredCorrect();

        ShowAnsweredCorrect() {
            super(1);
        }

        @Override
        public Object invoke(Object button) {
            invoke((AnswerButton) button);
            return Unit.INSTANCE;
        }

        public final void invoke(AnswerButton button) {
            button.showAnsweredCorrect();
        }
    }

    static final class ShowAnsweredIncorrect extends Lambda implements Function1 {
        static final ShowAnsweredIncorrect INSTANCE = new ShowAnsweredIncorrect();

        ShowAnsweredIncorrect() {
            super(1);
        }

        @Override
        public Object invoke(Object button) {
            invoke((AnswerButton) button);
            return Unit.INSTANCE;
        }

        public final void invoke(AnswerButton button) {
            button.showAnsweredIncorrect();
        }
    }

    /**
     * Receives the player count as a boxed Number and shows it formatted by formatToOnlinePlayers.
     */
    final class OnlinePlayersObserver extends Lambda implements Function1 {
        OnlinePlayersObserver() {
            super(1);
        }

        @Override
        public Object invoke(Object onlinePlayers) {
            invoke(((Number) onlinePlayers).intValue());
            return Unit.INSTANCE;
        }

        public final void invoke(int onlinePlayers) {
            QuestionFragment.this.getOnlinePlayersTextView()
                    .setText(OnlinePlayersExtensionsKt.formatToOnlinePlayers(onlinePlayers));
        }
    }

    /**
     * Runs on each countdown value. It updates the timer and, from 4 down, plays a click. For
     * example, 5 only updates the timer while 4 also clicks.
     */
    final class CountdownObserver extends Lambda implements Function1 {
        CountdownObserver() {
            super(1);
        }

        @Override
        public Object invoke(Object remaining) {
            invoke(((Number) remaining).longValue());
            return Unit.INSTANCE;
        }

        public final void invoke(long remaining) {
            // The long is narrowed to int both for display and for the warning check.
            QuestionFragment.this.getQuestionView().setRemainingTime((int) remaining);
            if (QuestionFragment.this.isCountdownWarning((int) remaining)) {
                QuestionFragment.this.playSound(R.raw.countdown_click);
            }
        }
    }

    final class AnswerButtonsEnabledObserver extends Lambda implements Function1 {
        AnswerButtonsEnabledObserver() {
            super(1);
        }

        @Override
        public Object invoke(Object enabled) {
            invoke(((Boolean) enabled).booleanValue());
            return Unit.INSTANCE;
        }

        /**
         * Applies the same enabled flag to all four buttons, which locks or unlocks answering as a
         * group.
         */
        public final void invoke(boolean enabled) {
            Iterator<AnswerButton> iterator = QuestionFragment.this.getAnswerButtons().iterator();
            while (iterator.hasNext()) {
                AnswerButton button = iterator.next();
                button.setEnabled(enabled);
            }
        }
    }

    final class SelectedAnswerObserver extends Lambda implements Function1 {
        SelectedAnswerObserver() {
            super(1);
        }

        @Override
        public Object invoke(Object answerId) {
            invoke(((Number) answerId).intValue());
            return Unit.INSTANCE;
        }

        /**
         * Marks as answered whichever button carries the selected id as its tag. An id matching no
         * tag changes nothing.
         */
        public final void invoke(int answerId) {
            QuestionFragmentKt.applyToAnswerButton(
                    QuestionFragment.this.getAnswerButtons(), answerId,
                    ShowAnswered.INSTANCE);
        }
    }

    final class RightAnswerObserver extends Lambda implements Function1 {
        RightAnswerObserver() {
            super(1);
        }

        @Override
        public Object invoke(Object rightAnswer) {
            invoke(((RoundViewModel.RightAnswer) rightAnswer));
            return Unit.INSTANCE;
        }

        /**
         * An invisible power-up hides the whole bar but keeps its layout space. A visible one
         * refreshes the enabled state and the remaining amount.
         */
        public final void invoke(RoundViewModel.RightAnswer it) {
            if (!it.getVisible()) {
                QuestionFragment.this.getPowerUpBarView().setVisibility(View.INVISIBLE);
            } else {
                QuestionFragment.this.setRightAnswerButtonState(it.getEnabled());
                QuestionFragment.this.getRightAnswerAmountTextView()
                        .setText(String.valueOf(it.getAmount()));
            }
        }
    }

    final class RoundResultObserver extends Lambda implements Function1 {
        RoundResultObserver() {
            super(1);
        }

        @Override
        public Object invoke(Object roundResult) {
            invoke(((RoundViewModel.RoundResult) roundResult));
            return Unit.INSTANCE;
        }

        /**
         * Order matters: elimination state and counts come first, then the result overlay and an
         * incorrect mark, and last the correct mark, so the right answer is always highlighted at
         * the end.
         */
        public final void invoke(RoundViewModel.RoundResult it) {
            QuestionFragment.this.showEliminationState(it.isGameLost());
            QuestionFragment.this.updateAnswerCounts(it.getStats());
            QuestionFragment.this.handleResult(it.getResult());
            QuestionFragment.this.markAnswerCorrect(it.getCorrectAnswerId());
        }
    }

    final class TimeOutObserver extends Lambda implements Function1 {
        TimeOutObserver() {
            super(1);
        }

        @Override
        public Object invoke(Object hasTimedOut) {
            invoke(((Boolean) hasTimedOut).booleanValue());
            return Unit.INSTANCE;
        }

        /**
         * A false value does nothing. True shows the time-out overlay, plays the lose sound and
         * forces the eliminated state.
         */
        public final void invoke(boolean hasTimedOut) {
            if (hasTimedOut) {
                QuestionFragment.this.showWithAnimation(QuestionFragment.this.getTimeOutResultTextView());
                QuestionFragment.this.playLoseSound();
                QuestionFragment.this.showEliminationState(true);
            }
        }
    }
}
