/*
 * Shows one daily question with four answer buttons and reacts to a view model. onCreate inflates
 * the layout, shows the loading dialog and attaches five callbacks to the view model's loading,
 * error, question, countdown and answer-result streams; each callback calls into one method here.
 * A tap stores the chosen id in selectedAnswerId and sends it to the view model. The answer result
 * highlights the correct button, and for a wrong answer the tapped one. It then plays a sound and
 * shows the outcome, and one second later a posted task moves to the collect or welcome screen and
 * finishes the activity.
 */
package com.drabenex.preguntados.dailyquestion.v2.presentation.question;

import android.media.MediaPlayer;
import android.os.Bundle;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import android.widget.Toast;

import com.drabenex.preguntados.androidextensions.bindings.LiveDataExtensionsKt;
import com.drabenex.preguntados.androidextensions.bindings.UIBindingsKt;
import com.drabenex.preguntados.dailyquestion.R;
import com.drabenex.preguntados.dailyquestion.v2.core.domain.AnswerResult;
import com.drabenex.preguntados.dailyquestion.v2.core.domain.AnswerResultStatus;
import com.drabenex.preguntados.dailyquestion.v2.core.domain.Question;
import com.drabenex.preguntados.dailyquestion.v2.core.domain.Question$Answer;
import com.drabenex.preguntados.dailyquestion.v2.core.domain.Question$Category;
import com.drabenex.preguntados.dailyquestion.v2.presentation.MediaPlayerExtensionsKt;
import com.drabenex.preguntados.dailyquestion.v2.presentation.Navigation;
import com.drabenex.preguntados.dailyquestion.v2.presentation.question.viewmodel.QuestionViewModel;
import com.drabenex.preguntados.widgets.QuestionResultTextView;
import com.drabenex.preguntados.widgets.TriviaAnswerButton;
import com.drabenex.preguntados.widgets.TriviaQuestionView;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.NoWhenBranchMatchedException;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

import java.util.Iterator;
import java.util.List;

public final class QuestionActivity extends AppCompatActivity {
    /**
     * One property descriptor per lazy getter, indexed 0 to 5 in this order: questionView,
     * answerButtons, result view, loading, tickSound, viewModel. The getters at the end of the
     * class read these indexes.
     */
    static final /* synthetic */ KProperty[] $$delegatedProperties = {Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(QuestionActivity.class), "questionView",
            "getQuestionView()Lcom/drabenex/preguntados/widgets/TriviaQuestionView;")),
            Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(QuestionActivity.class), "answerButtons", "getAnswerButtons()Ljava/util/List;")),
            Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(QuestionActivity.class), "questionResultTextView",
                    "getQuestionResultTextView()Lcom/drabenex/preguntados/widgets/QuestionResultTextView;")),
            Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(QuestionActivity.class), "loading", "getLoading()Landroid/support/v7/app/AlertDialog;")),
            Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(QuestionActivity.class), "tickSound", "getTickSound()Landroid/media/MediaPlayer;")),
            Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(QuestionActivity.class), "viewModel",
                    "getViewModel()Lcom/drabenex/preguntados/dailyquestion/v2/presentation/question/viewmodel/QuestionViewModel;"))};
    /**
     * Held as a Lazy and read through getQuestionView. Every read in this class happens after
     * setContentView.
     */
    private final Lazy questionView$delegate = UIBindingsKt.bind(this, R.id.question_view);
    /**
     * initQuestionView pairs answers with buttons by position in this list, so the first answer
     * goes to answer_button_1, the second to answer_button_2, and so on.
     */
    private final Lazy answerButtons$delegate = UIBindingsKt.bind(this, R.id.answer_button_1, R.id.answer_button_2, R.id.answer_button_3,
            R.id.answer_button_4);
    private final Lazy questionResultView$delegate = UIBindingsKt.bind(this, R.id.question_result_view);
    /**
     * The dialog, the tick player and the view model are built by their factories only when their
     * getter is first called, then cached.
     */
    private final Lazy loadingDialog$delegate = LazyKt.lazy(new QuestionActivity$LoadingAlertFactory(this));
    private final Lazy tickSound$delegate = LazyKt.lazy(new QuestionActivity$TickSoundFactory(this));
    private final Lazy viewModel$delegate = LazyKt.lazy(new QuestionActivity$QuestionViewModelProvider(this));
    /**
     * Holds the player from the latest playSound call so that onDestroy can stop and release it.
     */
    private MediaPlayer currentSound;
    /**
     * Null until an answer button is tapped. It is package-private so that AnswerClickListener can
     * set it, and onIncorrectAnswer marks a wrong button only when it is set.
     */
    Long selectedAnswerId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_daily_question_v2_question);
        // Shown before any callback is attached, so the dialog stays up until the loading stream
        // reports false.
        getLoading().show();
        // Each onChange call pairs this activity and one view-model stream with a callback that
        // forwards values to a method below.
        LiveDataExtensionsKt.onChange(this, getViewModel().getShowLoading(),
                new QuestionActivity$ShowLoadingObserver(this));
        LiveDataExtensionsKt.onChange(this, getViewModel().getDailyQuestionError(),
                new QuestionActivity$DailyQuestionErrorObserver(this));
        LiveDataExtensionsKt.onChange(this, getViewModel().getQuestion(),
                new QuestionActivity$QuestionObserver(this));
        LiveDataExtensionsKt.onChange(this, getViewModel().getCountDownValue(),
                new QuestionActivity$CountDownObserver(this));
        LiveDataExtensionsKt.onChange(this, getViewModel().getAnswerResult(),
                new QuestionActivity$AnswerResultObserver(this));
    }

    void setLoading(boolean loading) {
        if (loading) {
            getLoading().show();
        } else {
            getLoading().dismiss();
        }
    }

    /**
     * Binds the text and category, then walks the buttons in list order, giving button i the
     * answer at index i. The answers list needs at least four entries or get throws
     * IndexOutOfBoundsException; entries past the fourth are not shown.
     */
    void initQuestionView(QuestionViewModel.QuestionViewData questionData) {
        getQuestionView().bindQuestion(questionData.getText());
        getQuestionView().setCategory(toTriviaCategory(questionData.getCategory()));
        int index = 0;
        Iterator<TriviaAnswerButton> iterator = getAnswerButtons().iterator();

        // Each button gets the answer at the same position
        while (iterator.hasNext()) {
            TriviaAnswerButton button = iterator.next();
            int answerIndex = index++;
            // Throws if the counter has wrapped negative past Integer.MAX_VALUE.
            if (answerIndex < 0) {
                CollectionsKt.throwIndexOverflow();
            }

            bindAnswerButton(button, questionData.getAnswers().get(answerIndex));
        }

    }

    /**
     * Maps each of the six domain categories to the widget category of the same name. Any other
     * value throws NoWhenBranchMatchedException, and a null category throws NullPointerException
     * at the switch.
     */
    private final TriviaQuestionView.Category toTriviaCategory(Question$Category category) {
        TriviaQuestionView.Category triviaCategory;
        switch (category) {
            case SPORT:
                triviaCategory = TriviaQuestionView.Category.SPORT;
                break;
            case ENTERTAINMENT:
                triviaCategory = TriviaQuestionView.Category.ENTERTAINMENT;
                break;
            case HISTORY:
                triviaCategory = TriviaQuestionView.Category.HISTORY;
                break;
            case ART:
                triviaCategory = TriviaQuestionView.Category.ART;
                break;
            case GEOGRAPHY:
                triviaCategory = TriviaQuestionView.Category.GEOGRAPHY;
                break;
            case SCIENCE:
                triviaCategory = TriviaQuestionView.Category.SCIENCE;
                break;
            default:
                throw new NoWhenBranchMatchedException();
        }

        return triviaCategory;
    }

    private final void bindAnswerButton(TriviaAnswerButton answerButton,
                                        Question$Answer answer) {
        // The answer id is stored as the button's tag so that showCorrectAnswer and
        // showIncorrectAnswer can later find the button by id.
        answerButton.setTag(answer.getId());
        answerButton.setAnswer(answer.getText());
        // A new listener replaces the earlier one, so after a rebind a tap reports the newest
        // answer for this button.
        answerButton.setOnClickListener(new QuestionActivity$AnswerClickListener(this, answerButton,
                answer));
    }

    /**
     * Runs once per countdown value: starts the tick player if it was created, then shows the
     * seconds on the question view.
     */
    void onCountDownTick(int seconds) {
        MediaPlayer tickSound = getTickSound();
        if (tickSound != null) {
            tickSound.start();
        }
        getQuestionView().setRemainingTime(seconds);
    }

    /**
     * The correct button is highlighted first; the status then chooses the sound, the result text
     * and the next screen.
     */
    void onAnswerResult(AnswerResult answerResult) {
        showCorrectAnswer(answerResult.getCorrectAnswerId());
        onResultStatus(answerResult.getStatus());
    }

    /**
     * Linear search for the button whose tag equals correctAnswerId. For example, with tags 11,
     * 12, 13 and 14 and an id of 13 it stops on the third button; if no tag matches, button ends
     * up null and nothing is highlighted.
     */
    private final void showCorrectAnswer(long correctAnswerId) {
        Iterator<TriviaAnswerButton> iterator = getAnswerButtons().iterator();

        // Buttons are tagged with their answer id
        TriviaAnswerButton button;
        // areEqual compares the stored tag with a boxed Long, so only a tag stored as a Long with
        // the same value matches.
        do {
            if (!(iterator.hasNext())) {
                button = null;
                break;
            }

            button = iterator.next();
        } while (!(Intrinsics.areEqual(button.getTag(), Long.valueOf(correctAnswerId))));

        if (button != null) {
            button.showAnsweredCorrect();
        }

    }

    /**
     * A status other than the three listed does nothing and leaves the screen in place; a null
     * status throws NullPointerException.
     */
    private final void onResultStatus(AnswerResultStatus status) {
        switch (status) {
            case CORRECT:
                onCorrectAnswer();
                break;
            case INCORRECT:
                onIncorrectAnswer();
                break;
            case TIME_OUT:
                onTimeOut();
        }

    }

    /**
     * Plays a sound, shows the time-out text and posts the move to the welcome screen 1000 ms
     * later.
     */
    private final void onTimeOut() {
        playSound(R.raw.sfx_finalizatiempo);
        getQuestionResultTextView().showTimeOut();
        // Posting on the result view keeps the outcome on screen for one second before navigating.
        getQuestionResultTextView().postDelayed(new QuestionActivity$ToWelcomeAfterTimeOutRunnable(this),
                1000L);
    }

    /**
     * Correct is the only outcome that leads to the collect screen; the other two return to
     * welcome.
     */
    private final void onCorrectAnswer() {
        playSound(R.raw.sfx_correcto);
        getQuestionResultTextView().showCorrect();
        getQuestionResultTextView().postDelayed(new QuestionActivity$ToCollectRunnable(this), 1000L);
    }

    /**
     * Marks the tapped button as wrong only when a tap was recorded. The correct button has
     * already been highlighted by showCorrectAnswer.
     */
    private final void onIncorrectAnswer() {
        Long answerId;
        if ((answerId = selectedAnswerId) != null) {
            showIncorrectAnswer(answerId.longValue());
        }

        playSound(R.raw.sfx_incorrecto);
        getQuestionResultTextView().showIncorrect();
        getQuestionResultTextView().postDelayed(new QuestionActivity$ToWelcomeAfterIncorrectRunnable(this),
                1000L);
    }

    /**
     * Same tag search as showCorrectAnswer, run with the tapped answer's id.
     */
    private final void showIncorrectAnswer(long answerId) {
        Iterator<TriviaAnswerButton> iterator = getAnswerButtons().iterator();

        TriviaAnswerButton button;
        do {
            if (!(iterator.hasNext())) {
                button = null;
                break;
            }

            button = iterator.next();
        } while (!(Intrinsics.areEqual(button.getTag(), Long.valueOf(answerId))));

        if (button != null) {
            button.showAnsweredIncorrect();
        }

    }

    /**
     * MediaPlayer.create returns null when the resource cannot be played. In that case start is
     * skipped and currentSound holds null.
     */
    private final void playSound(int rawResId) {
        currentSound = MediaPlayer.create(this, rawResId);
        MediaPlayer sound = currentSound;
        if (sound != null) {
            sound.start();
        }

    }

    /**
     * finish follows navigation so that this screen is removed from the back stack.
     */
    final void navigateToWelcome() {
        Navigation.INSTANCE.goToWelcomeFrom(this);
        finish();
    }

    final void navigateToCollect() {
        Navigation.INSTANCE.goToCollectFrom(this);
        finish();
    }

    /**
     * Runs for every emission of the error stream: shows a long toast with the error string and
     * closes the screen.
     */
    final void showUnknownError() {
        Toast.makeText(this, this.getString(R.string.unknown_error), Toast.LENGTH_LONG).show();
        this.finish();
    }

    /**
     * Dismisses the dialog, then stops and releases both players. Calling getTickSound here
     * creates the tick player if no tick ever arrived, so it is released either way.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        getLoading().dismiss();
        MediaPlayer player = currentSound;
        if (player != null) {
            MediaPlayerExtensionsKt.stopAndRelease(player);
        }

        player = getTickSound();
        if (player != null) {
            MediaPlayerExtensionsKt.stopAndRelease(player);
        }

    }

    /**
     * Each getter returns its Lazy's value, computed on the first call and cached after that.
     */
    private final TriviaQuestionView getQuestionView() {
        Lazy delegate = questionView$delegate;
        KProperty property = $$delegatedProperties[0];
        return (TriviaQuestionView) delegate.getValue();
    }

    private final List<TriviaAnswerButton> getAnswerButtons() {
        Lazy delegate = answerButtons$delegate;
        KProperty property = $$delegatedProperties[1];
        return (List) delegate.getValue();
    }

    private final QuestionResultTextView getQuestionResultTextView() {
        Lazy delegate = questionResultView$delegate;
        KProperty property = $$delegatedProperties[2];
        return (QuestionResultTextView) delegate.getValue();
    }

    /**
     * The factory returns a Dialog that is cast to AlertDialog here, so createLoadingAlert must
     * produce an AlertDialog or this throws ClassCastException.
     */
    private final AlertDialog getLoading() {
        Lazy delegate = loadingDialog$delegate;
        KProperty property = $$delegatedProperties[3];
        return (AlertDialog) delegate.getValue();
    }

    private final MediaPlayer getTickSound() {
        Lazy delegate = tickSound$delegate;
        KProperty property = $$delegatedProperties[4];
        return (MediaPlayer) delegate.getValue();
    }

    /**
     * Package-private so that AnswerClickListener can send the tapped id to the view model.
     */
    final QuestionViewModel getViewModel() {
        Lazy delegate = viewModel$delegate;
        KProperty property = $$delegatedProperties[5];
        return (QuestionViewModel) delegate.getValue();
    }
}
