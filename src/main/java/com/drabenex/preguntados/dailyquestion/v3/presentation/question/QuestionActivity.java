/*
 * Screen that shows the daily question, runs the countdown display and reacts to the answer
 * result. onCreate subscribes five view model streams, whose observers call back into showLoading,
 * showUnknownError, initQuestionView, onCountDownTick and onAnswerResult. Each answer button is
 * tagged with its answer id, and the click listener keeps the chosen id in selectedAnswerId, so
 * result handling can find both the correct and the chosen button by id. A result plays a sound
 * and shows a status; one second later the activity moves to the collect or welcome screen and
 * finishes. onDestroy dismisses the dialog and releases both media players.
 */
package com.drabenex.preguntados.dailyquestion.v3.presentation.question;

import androidx.lifecycle.LiveData;
import android.media.MediaPlayer;
import android.os.Bundle;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import android.widget.Toast;

import com.drabenex.preguntados.androidextensions.bindings.LiveDataExtensionsKt;
import com.drabenex.preguntados.androidextensions.bindings.UIBindingsKt;
import com.drabenex.preguntados.dailyquestion.R;
import com.drabenex.preguntados.dailyquestion.v3.core.domain.AnswerResult;
import com.drabenex.preguntados.dailyquestion.v3.core.domain.AnswerResultStatus;
import com.drabenex.preguntados.dailyquestion.v3.core.domain.Question;
import com.drabenex.preguntados.dailyquestion.v3.core.domain.Question$Answer;
import com.drabenex.preguntados.dailyquestion.v3.core.domain.Question$Category;
import com.drabenex.preguntados.dailyquestion.v3.presentation.MediaPlayerExtensionsKt;
import com.drabenex.preguntados.dailyquestion.v3.presentation.Navigation;
import com.drabenex.preguntados.dailyquestion.v3.presentation.question.viewmodel.QuestionViewModel;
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
     * Each binding is a Lazy, so its value is computed on the first getter call and reused after
     * that.
     */
    private final Lazy questionView = UIBindingsKt.bind(this, R.id.question_view);
    /**
     * Buttons in this order; initQuestionView pairs button i with answer i, so the answer list
     * needs at least four entries.
     */
    private final Lazy answerButtons = UIBindingsKt.bind(this,
        R.id.answer_button_1,
        R.id.answer_button_2,
        R.id.answer_button_3,
        R.id.answer_button_4);
    private final Lazy questionResultView = UIBindingsKt.bind(this, R.id.question_result_view);
    private final Lazy loading = LazyKt.lazy(new QuestionActivity$LoadingAlertFactory(this));
    private final Lazy tickSound = LazyKt.lazy(new QuestionActivity$TickSoundFactory(this));
    /**
     * Created on the first getViewModel call, which onCreate makes before any observer is
     * attached.
     */
    private final Lazy viewModel = LazyKt.lazy(new QuestionActivity$QuestionViewModelProvider(this));
    /**
     * Set by AnswerClickListener on a click and null until then; showIncorrectResult marks no
     * button while it is null.
     */
    Long selectedAnswerId;
    /**
     * Holds the player from the latest playSound call, which is the one onDestroy stops and
     * releases.
     */
    private MediaPlayer currentPlayer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout is set before the subscriptions below, whose callbacks read the bound views.
        setContentView(R.layout.activity_daily_question_v3_question);

        // This first getViewModel call builds the view model. Each stream's values then reach one
        // activity method through its observer class.
        LiveDataExtensionsKt.onChange(this, (LiveData) QuestionActivity.this.getViewModel().getShowLoading(), new QuestionActivity$ShowLoadingObserver(QuestionActivity.this));
        LiveDataExtensionsKt.onChange(this, (LiveData) QuestionActivity.this.getViewModel().getDailyQuestionError(), new QuestionActivity$DailyQuestionErrorObserver(this));
        LiveDataExtensionsKt.onChange(this, (LiveData) QuestionActivity.this.getViewModel().getQuestion(), new QuestionActivity$QuestionObserver(QuestionActivity.this));
        LiveDataExtensionsKt.onChange(this, (LiveData) QuestionActivity.this.getViewModel().getCountDownValue(), new QuestionActivity$CountDownObserver(QuestionActivity.this));
        LiveDataExtensionsKt.onChange(this, (LiveData) QuestionActivity.this.getViewModel().getAnswerResult(), new QuestionActivity$AnswerResultObserver(this));
    }

    /**
     * The first call builds the dialog through the Lazy, even when show is false.
     */
    void showLoading(boolean show) {
        if (show) {
            QuestionActivity.this.getLoading().show();
        } else {
            QuestionActivity.this.getLoading().dismiss();
        }
    }

    void initQuestionView(QuestionViewModel.QuestionViewData questionData) {
        QuestionActivity.this.getQuestionView().bindQuestion(questionData.getText());
        QuestionActivity.this.getQuestionView().setCategory(toTriviaCategory(questionData.getCategory()));
        // i follows the buttons in order. The negative check catches the index wrapping past
        // Integer.MAX_VALUE.
        int i = 0;
        for (Object answerButton : QuestionActivity.this.getAnswerButtons()) {
            int indx = i++;
            if (indx < 0) {
                CollectionsKt.throwIndexOverflow();
            }
            // Button i gets answer i. With four buttons and a three-answer list, get(3) throws
            // IndexOutOfBoundsException; answers beyond the fourth are never bound.
            this.bindAnswerButton((TriviaAnswerButton) answerButton, questionData.getAnswers().get(indx));
        }
    }

    /**
     * Maps each domain category to the widget category of the same name, for example SPORT to
     * SPORT. Any other constant throws NoWhenBranchMatchedException.
     */
    private TriviaQuestionView.Category toTriviaCategory(Question$Category category) {
        TriviaQuestionView.Category triviaCategory;
        switch (category) {
            case HISTORY: {
                triviaCategory = TriviaQuestionView.Category.HISTORY;
                break;
            }
            case GEOGRAPHY: {
                triviaCategory = TriviaQuestionView.Category.GEOGRAPHY;
                break;
            }
            case ART: {
                triviaCategory = TriviaQuestionView.Category.ART;
                break;
            }
            case SPORT: {
                triviaCategory = TriviaQuestionView.Category.SPORT;
                break;
            }
            case ENTERTAINMENT: {
                triviaCategory = TriviaQuestionView.Category.ENTERTAINMENT;
                break;
            }
            case SCIENCE: {
                triviaCategory = TriviaQuestionView.Category.SCIENCE;
                break;
            }
            default: {
                throw new NoWhenBranchMatchedException();
            }
        }
        return triviaCategory;
    }

    /**
     * The tag holds the answer id as a Long, which showCorrectAnswer and showIncorrectAnswer match
     * later. The new listener replaces any earlier one on this button.
     */
    private void bindAnswerButton(TriviaAnswerButton button, Question$Answer answer) {
        button.setTag(answer.getId());
        button.setAnswer(answer.getText());
        button.setOnClickListener(new QuestionActivity$AnswerClickListener(this, button, answer));
    }

    /**
     * Called for each countdown value. It starts the shared tick player when creation succeeded,
     * then shows remainingSeconds on the question view.
     */
    void onCountDownTick(int remainingSeconds) {
        MediaPlayer mediaPlayer = QuestionActivity.this.getTickSound();
        if (mediaPlayer != null) {
            mediaPlayer.start();
        }
        QuestionActivity.this.getQuestionView().setRemainingTime(remainingSeconds);
    }

    /**
     * The correct button is marked first. For INCORRECT, showResultStatus then also marks the
     * chosen button, so the player sees both.
     */
    void onAnswerResult(AnswerResult answerResult) {
        this.showCorrectAnswer(answerResult.getCorrectAnswerId());
        this.showResultStatus(answerResult.getStatus());
    }

    /**
     * Linear search for the first button whose tag equals answerId. areEqual compares the Long tag
     * with the boxed id, so a button tagged 42 matches an id of 42. With no match, every button is
     * left unchanged.
     */
    private void showCorrectAnswer(long answerId) {
        // Buttons carry their answer id as tag
        Iterator<TriviaAnswerButton> iterator = QuestionActivity.this.getAnswerButtons().iterator();
        Object answerButton = null;
        while (iterator.hasNext()) {
            Object candidate = iterator.next();
            if (Intrinsics.areEqual(((TriviaAnswerButton) candidate).getTag(), (Object) answerId)) {
                answerButton = candidate;
                break;
            }
        }
        TriviaAnswerButton it = (TriviaAnswerButton) answerButton;
        if (it != null) {
            it.showAnsweredCorrect();
        }
    }

    /**
     * TIME_OUT and INCORRECT lead to the welcome screen and CORRECT leads to the collect screen.
     * Any other status does nothing and schedules no navigation.
     */
    private void showResultStatus(AnswerResultStatus status) {
        switch (status) {
            case TIME_OUT: {
                this.showTimeOutResult();
                break;
            }
            case CORRECT: {
                this.showCorrectResult();
                break;
            }
            case INCORRECT: {
                this.showIncorrectResult();
                break;
            }
            default: {
                break;
            }
        }
    }

    private void showTimeOutResult() {
        this.playSound(R.raw.sfx_finalizatiempo);
        QuestionActivity.this.getQuestionResultTextView().showTimeOut();
        // The runnable is posted on the result view and runs 1000 ms later, so the status stays
        // visible for that second before navigation.
        QuestionActivity.this.getQuestionResultTextView().postDelayed(new QuestionActivity$TimeOutWelcomeRunnable(this), 1000L);
    }

    private void showCorrectResult() {
        this.playSound(R.raw.sfx_correcto);
        QuestionActivity.this.getQuestionResultTextView().showCorrect();
        QuestionActivity.this.getQuestionResultTextView().postDelayed(new QuestionActivity$CorrectCollectRunnable(this), 1000L);
    }

    /**
     * The chosen button is marked only when a click recorded an id. After that come the same
     * sound, status and delayed navigation as the other results.
     */
    private void showIncorrectResult() {
        Long answerId = this.selectedAnswerId;
        if (answerId != null) {
            this.showIncorrectAnswer(answerId);
        }
        this.playSound(R.raw.sfx_incorrecto);
        QuestionActivity.this.getQuestionResultTextView().showIncorrect();
        QuestionActivity.this.getQuestionResultTextView().postDelayed(new QuestionActivity$IncorrectWelcomeRunnable(this), 1000L);
    }

    /**
     * Same tag search as showCorrectAnswer, but the matching button is shown as answered
     * incorrectly.
     */
    private void showIncorrectAnswer(long answerId) {
        Iterator<TriviaAnswerButton> iterator = QuestionActivity.this.getAnswerButtons().iterator();
        Object answerButton = null;
        while (iterator.hasNext()) {
            Object candidate = iterator.next();
            if (Intrinsics.areEqual(((TriviaAnswerButton) candidate).getTag(), (Object) answerId)) {
                answerButton = candidate;
                break;
            }
        }
        TriviaAnswerButton it = (TriviaAnswerButton) answerButton;
        if (it != null) {
            it.showAnsweredIncorrect();
        }
    }

    /**
     * MediaPlayer.create returns null on failure, and then no sound plays. Each call overwrites
     * currentPlayer with the new player.
     */
    private void playSound(int soundId) {
        this.currentPlayer = MediaPlayer.create(this, soundId);
        MediaPlayer mediaPlayer = this.currentPlayer;
        if (mediaPlayer != null) {
            mediaPlayer.start();
        }
    }

    void goToCollect() {
        Navigation.INSTANCE.goToCollectFrom(this);
        // Finishing after the navigation call removes this screen, so back does not return to the
        // finished question.
        this.finish();
    }

    void goToWelcome() {
        Navigation.INSTANCE.goToWelcomeFrom(this);
        this.finish();
    }

    void showUnknownError() {
        // Shows a long toast with the unknown_error string, then finishes the activity.
        Toast.makeText(this, this.getString(R.string.unknown_error), Toast.LENGTH_LONG).show();
        this.finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismissing keeps the dialog from outliving the activity window. getLoading builds the
        // dialog here if it was never used.
        getLoading().dismiss();
        MediaPlayer mediaPlayer = this.currentPlayer;
        if (mediaPlayer != null) {
            MediaPlayerExtensionsKt.stopAndRelease(mediaPlayer);
        }
        // Reading tickSound forces its Lazy if no tick ever arrived. A null result means creation
        // failed, and there is nothing to release.
        mediaPlayer = QuestionActivity.this.getTickSound();
        if (mediaPlayer != null) {
            MediaPlayerExtensionsKt.stopAndRelease(mediaPlayer);
        }
    }

    // Property metadata for the lazily initialized values read by the getters below
    static final KProperty[] properties = {(KProperty) Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(QuestionActivity.class), "questionView", "getQuestionView()Lcom/drabenex/preguntados/widgets/TriviaQuestionView;")), (KProperty) Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(QuestionActivity.class), "answerButtons", "getAnswerButtons()Ljava/util/List;")), (KProperty) Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(QuestionActivity.class), "questionResultTextView", "getQuestionResultTextView()Lcom/drabenex/preguntados/widgets/QuestionResultTextView;")), (KProperty) Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(QuestionActivity.class), "loading", "getLoading()Landroid/support/v7/app/AlertDialog;")), (KProperty) Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(QuestionActivity.class), "tickSound", "getTickSound()Landroid/media/MediaPlayer;")), (KProperty) Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(QuestionActivity.class), "viewModel", "getViewModel()Lcom/drabenex/preguntados/dailyquestion/v3/presentation/question/viewmodel/QuestionViewModel;"))};

    /**
     * Each getter resolves its Lazy; the value is computed on the first call and the same object
     * is returned after that.
     */
    private TriviaQuestionView getQuestionView() {
        Lazy lazy = this.questionView;
        KProperty property = properties[0];
        return (TriviaQuestionView) lazy.getValue();
    }

    /**
     * The four answer buttons in the order given to the binding, which is the order
     * initQuestionView pairs with answers.
     */
    private List<TriviaAnswerButton> getAnswerButtons() {
        Lazy lazy = this.answerButtons;
        KProperty property = properties[1];
        return (List) lazy.getValue();
    }

    private QuestionResultTextView getQuestionResultTextView() {
        Lazy lazy = this.questionResultView;
        KProperty property = properties[2];
        return (QuestionResultTextView) lazy.getValue();
    }

    private AlertDialog getLoading() {
        Lazy lazy = this.loading;
        KProperty property = properties[3];
        return (AlertDialog) lazy.getValue();
    }

    private android.media.MediaPlayer getTickSound() {
        Lazy lazy = this.tickSound;
        KProperty property = properties[4];
        return (MediaPlayer) lazy.getValue();
    }

    /**
     * Package-private because AnswerClickListener and the observers' owner code reach the view
     * model through it.
     */
    QuestionViewModel getViewModel() {
        Lazy lazy = this.viewModel;
        KProperty property = properties[5];
        return (QuestionViewModel) lazy.getValue();
    }
}
