/*
 * Renders one survival question and reacts to its outcome, driven by a QuestionViewModel that is
 * created lazily and scoped to this fragment. Once the view exists, onViewCreated subscribes one
 * small listener class per view-model stream. Each listener casts the emitted value and hands it
 * to a private helper. The helpers update the question card, the four answer buttons, the round
 * label, the result banner, the sounds and the right-answer power-up controls. Input flows the
 * other way: tapping an answer or the power-up button calls into the view model. The one field
 * reassigned here is mediaPlayer, which holds at most one sound at a time.
 */
package com.drabenex.preguntados.survival.v2.presentation.game.question;

import android.app.Activity;
import android.content.Context;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.RawRes;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProviders;

import com.airbnb.lottie.LottieAnimationView;
import com.drabenex.preguntados.androidextensions.bindings.LiveDataExtensionsKt;
import com.drabenex.preguntados.androidextensions.bindings.UIBindingsKt;
import com.drabenex.preguntados.survival.R;
import com.drabenex.preguntados.survival.v2.core.domain.AnswerStatistics;
import com.drabenex.preguntados.survival.v2.core.domain.QuestionStatistics;
import com.drabenex.preguntados.survival.v2.presentation.game.question.powerup.PowerUpRightAnswerButton;
import com.drabenex.preguntados.widgets.QuestionResultTextView;
import com.drabenex.preguntados.widgets.TriviaAnswerButton;
import com.drabenex.preguntados.widgets.TriviaQuestionView;

import java.util.Iterator;
import java.util.List;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.NoWhenBranchMatchedException;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class QuestionFragment extends Fragment {


    private final Lazy questionViewLazy = UIBindingsKt.bind(this, R.id.question_view);
    private final Lazy roundNumberLabelLazy = UIBindingsKt.bind(this, R.id.round_number);
    /**
     * The four answer buttons as one list; bindQuestion2 pairs list position i with answer i, so
     * this order decides which answer each button shows.
     */
    private final Lazy answerViewsLazy = UIBindingsKt.bind(this,R.id.answer_button_1, R.id.answer_button_2, R.id.answer_button_3, R.id.answer_button_4);
    private final Lazy questionResultViewLazy = UIBindingsKt.bind(this, R.id.question_result_view);
    private final Lazy rightAnswerAmountLazy = UIBindingsKt.bind(this,R.id.right_answer_amount);
    private final Lazy rightAnswerButtonLazy = UIBindingsKt.bind(this,R.id.right_answer_power_up_button);
    private final Lazy rightAnswerAnimationLazy = UIBindingsKt.bind(this,R.id.right_answer_animation);
    /**
     * Created on the first getViewModel call, not at construction, because the lambda needs
     * getActivity(), which is null until the fragment is attached.
     */
    private final Lazy viewModelLazy;

    /**
     * The player for the current sound. It is null before the first sound, after a failed create
     * and after onDestroy; playSound replaces it and releases the previous one first.
     */
    private MediaPlayer mediaPlayer;

    public QuestionFragment() {

        // ViewModelProviders.of(fragment, ...) keeps one QuestionViewModel per fragment scope, so
        // the factory runs only when none exists yet; later lookups return the stored instance.
        this.viewModelLazy = LazyKt.lazy(new Function0<QuestionViewModel>() {

            @Override
            public final QuestionViewModel invoke() {
                Fragment fragment = QuestionFragment.this;
                Activity activity = fragment.getActivity();
                // Reaching the view model before the fragment is attached to an activity throws
                // NullPointerException here.
                if (activity == null) {
                    Intrinsics.throwNpe();
                    throw null;
                }
                Intrinsics.checkExpressionValueIsNotNull(activity, "activity!!");
                // The factory receives the application context rather than the activity, so the
                // context it stores for the view model's dependencies is not the activity.
                Context applicationContext = activity.getApplicationContext();
                Intrinsics.checkExpressionValueIsNotNull(applicationContext, "activity!!.applicationContext");

                ViewModel viewModel = ViewModelProviders.of(fragment, new QuestionViewModelFactory(applicationContext))
                        .get(QuestionViewModel.class);
                return (QuestionViewModel) viewModel;
            }
        });
    }


    private List<TriviaAnswerButton> getAnswerViews() {
        return (List)answerViewsLazy.getValue();
    }


    private QuestionResultTextView getQuestionResultView() {
        return (QuestionResultTextView)questionResultViewLazy.getValue();
    }


    private TriviaQuestionView getQuestionView() {
        return (TriviaQuestionView)questionViewLazy.getValue();
    }

    private TextView getRightAnswerAmountView() {
        return (TextView) rightAnswerAmountLazy.getValue();
    }

    private LottieAnimationView getRightAnswerAnimation(){
        return (LottieAnimationView)rightAnswerAnimationLazy.getValue();
    }

    private PowerUpRightAnswerButton getRightAnswerButton(){
        return (PowerUpRightAnswerButton)rightAnswerButtonLazy.getValue();
    }


    private TextView getRoundNumberLabel() {
        return (TextView) roundNumberLabelLazy.getValue();
    }

    private QuestionViewModel getViewModel() {
        return (QuestionViewModel) viewModelLazy.getValue();
    }


    // Answer buttons are tagged with the id of the answer they show.
    private TriviaAnswerButton findButtonByTag( long id) {
        // Linear scan comparing each tag with equals against the boxed id. It returns the first
        // match, or null when no button currently shows that answer; every caller checks for null.
        for (TriviaAnswerButton button : getAnswerViews()) {
            if (Intrinsics.areEqual(button.getTag(), id)) {
                return button;
            }
        }
        return null;
    }

    /**
     * Shows on each button how many users picked its answer, and skips statistics for answer ids
     * no button carries. For example, entries for ids 7 and 9, when the buttons show 7, 8, 9 and
     * 10, update two buttons and leave 8 and 10 without result text.
     */
    private void showStatistics(QuestionStatistics statistics) {
        for (AnswerStatistics answerStatistics : statistics.getUserAnswers()) {
            TriviaAnswerButton button = findButtonByTag(answerStatistics.getAnswerId());
            if(button != null) {
                button.setAnswerCount(answerStatistics.getUsersAmount());
                button.showResultText();
            }
        }
    }


    /**
     * Applies one enabled state to all four answer buttons; used both right after a local tap and
     * when the view model's enabled stream emits.
     */
    private void setAnswerButtonsEnabled(boolean enabled) {
        Iterator iterator = getAnswerViews().iterator();

        while(iterator.hasNext()) {
            TriviaAnswerButton it = (TriviaAnswerButton)iterator.next();
            it.setEnabled(enabled);
        }
    }

    /**
     * Disabling also stops the button's bounce. Enabling does not restart it; that only happens
     * when the animation-shown stream emits while the button is enabled.
     */
    private void setRightAnswerButtonEnabled(boolean isEnabled) {
        getRightAnswerButton().setEnabled(isEnabled);
        if (!isEnabled) {
            getRightAnswerButton().hideBounce();
        }
    }

    /**
     * The power-up animation is started locally before the view model is asked to apply the right
     * answer.
     */
    private void onRightAnswerClicked() {
        getRightAnswerAnimation().playAnimation();
        getViewModel().rightAnswerAction();
    }

    /**
     * One-to-one mapping onto the widget's category enum; the default branch throws if a
     * QuestionViewData category without a case here reaches it.
     */
    private TriviaQuestionView.Category toTriviaCategory(QuestionViewData.Category category) {
        switch (category) {
            case ART:
                return TriviaQuestionView.Category.ART;
            case ENTERTAINMENT:
                return TriviaQuestionView.Category.ENTERTAINMENT;
            case SCIENCE:
                return TriviaQuestionView.Category.SCIENCE;
            case SPORT:
                return TriviaQuestionView.Category.SPORT;
            case HISTORY:
                return TriviaQuestionView.Category.HISTORY;
            case GEOGRAPHY:
                return TriviaQuestionView.Category.GEOGRAPHY;
            default:
                throw new NoWhenBranchMatchedException();
        }

    }

    /**
     * Releases any previous player before creating the next, so at most one player is held.
     * MediaPlayer.create returns null when the resource cannot be prepared; then nothing plays and
     * the field stays null until the next call.
     */
    private void playSound( @RawRes int soundRes) {
        if (mediaPlayer != null) {
            mediaPlayer.release();
        }
        mediaPlayer = MediaPlayer.create(this.getActivity(), soundRes);
        if (mediaPlayer != null) {
            mediaPlayer.start();
        }

    }

    /**
     * Each result helper pairs a sound with the matching banner, and the sound starts before the
     * banner changes.
     */
    private void showCorrectAnswer() {
        playSound(R.raw.sfx_correcto);
        getQuestionResultView().showCorrect();
    }

    private void showPowerUpAnswerToast() {
        Toast.makeText(getContext(),R.string.powerup_answer_toast,Toast.LENGTH_SHORT).show();
    }

    private void showIncorrectAnswer() {
        playSound(R.raw.sfx_incorrecto);
        getQuestionResultView().showIncorrect();
    }

    /**
     * The answer id stored as the tag is what findButtonByTag later matches for statistics and for
     * correct or incorrect marks. setOnClickListener replaces the listener left from the previous
     * question.
     */
    private void bindAnswer( final TriviaAnswerButton button, final QuestionViewData.Answer answer) {
        button.setAnswer(answer.getText());
        button.setTag(answer.getId());
        button.setOnClickListener(new View.OnClickListener() {

            @Override
            public final void onClick(View view) {
                // The answer is sent first; then the tapped button is marked and every answer
                // button disabled, so a second tap cannot submit another answer until the enabled
                // stream turns them back on.
                getViewModel().answer(answer.getId());
                button.showAnswered();
                setAnswerButtonsEnabled(false);
            }
        });
    }


    /**
     * Fills the question text and category, then gives each button the answer at its list
     * position. The question must carry at least as many answers as there are buttons, or get
     * throws IndexOutOfBoundsException; extra answers are ignored. For example, answers [a, b, c,
     * d] put a on the first button in the list and d on the fourth.
     */
    private void bindQuestion2(QuestionViewData question) {
        this.getQuestionView().bindQuestion(question.getText());
        this.getQuestionView().setCategory(this.toTriviaCategory(question.getCategory()));
        int index = 0;

        Iterator iterator = this.getAnswerViews().iterator();
        while(iterator.hasNext()) {
            Object answerView = iterator.next();
            int position = index++;
            // Guards against the counter wrapping past Integer.MAX_VALUE; with four buttons it
            // cannot trigger.
            if (position < 0) {
                CollectionsKt.throwIndexOverflow();
            }

            this.bindAnswer((TriviaAnswerButton)answerView, question.getAnswers().get(position));
        }

    }

    private void handleResultMessage(QuestionResultMessage resultMessage) {
        // Each of the three result messages selects its own sound-and-banner helper.
        switch (resultMessage) {
            case TIME_OUT:
                showTimeOut3();
                break;
            case CORRECT:
                showCorrectAnswer();
                break;
            case INCORRECT:
                showIncorrectAnswer();
        }
    }

    private void showRoundNumber( int roundNumber) {
        getRoundNumberLabel().setText(getResources().getString(R.string.round, roundNumber));
    }

    private void showTimeOut3() {
        playSound(R.raw.sfx_finalizatiempo);
        getQuestionResultView().showTimeOut();
    }

    @Override
    public void onDestroy() {
        // Releases the last player and clears the field, so a later playSound does not release the
        // same player again.
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
        super.onDestroy();
    }

    @Override
    public View onCreateView( LayoutInflater inflater,  ViewGroup container,  Bundle savedInstanceState) {
        Intrinsics.checkParameterIsNotNull(inflater, "inflater");
        // attachToRoot is false because the fragment manager adds the returned view to container
        // itself.
        return inflater.inflate(R.layout.fragment_survival_question_v2, container, false);
    }

    @Override
    public void onViewCreated( View view,  Bundle savedInstanceState) {
        Intrinsics.checkParameterIsNotNull(view, "view");
        super.onViewCreated(view, savedInstanceState);

        // This first getViewModel call creates the view model, so the fragment must already be
        // attached. The subscriptions are made after the view exists, so their handlers can touch
        // the bound views.
        LiveDataExtensionsKt.onChange(this, this.getViewModel().getQuestion(), new QuestionChangeListener());

        LiveDataExtensionsKt.onChange(this, this.getViewModel().getRoundNumber(), new RoundNumberChangeListener());

        LiveDataExtensionsKt.onChange(this, this.getViewModel().getCountDownValue(), new CountDownChangeListener());

        LiveDataExtensionsKt.onChange(this, this.getViewModel().getQuestionResultMessage(), new ResultMessageChangeListener());

        LiveDataExtensionsKt.onChange(this, this.getViewModel().getAnswerButtonsEnabled(), new AnswerButtonsEnabledChangeListener());

        LiveDataExtensionsKt.onChange(this, this.getViewModel().getCorrectAnswerId(), new CorrectAnswerChangeListener());

        LiveDataExtensionsKt.onChange(this, this.getViewModel().getIncorrectAnswerId(), new IncorrectAnswerChangeListener());

        LiveDataExtensionsKt.onChange(this, this.getViewModel().getQuestionStatistics(), new StatisticsChangeListener());

        LiveDataExtensionsKt.onChange(this, this.getViewModel().getRightAnswersAmount(), new RightAnswersAmountChangeListener());

        LiveDataExtensionsKt.onChange(this, this.getViewModel().getRightAnswerEnabled(), new RightAnswerEnabledChangeListener());

        LiveDataExtensionsKt.onChange(this, this.getViewModel().getNotEnoughtRightAnswers(), new NotEnoughRightAnswersListener());

        LiveDataExtensionsKt.onChange(this, this.getViewModel().getRightAnswerAnimationShown(), new RightAnswerAnimationShownListener());

        this.getRightAnswerButton().setOnClickListener(new View.OnClickListener() {

            @Override
            public final void onClick(View view) {
                onRightAnswerClicked();
            }
        });

        // A second callback on the power-up button, routed to rightAnswerDisabledAction instead of
        // onRightAnswerClicked.
        this.getRightAnswerButton().setOnClickWithoutRightAnswers(new RightAnswerWithoutAnswersClickListener());

    }


    /**
     * The listeners below share one shape: invoke casts the untyped value to the stream's type,
     * calls a typed handler, and returns Unit as Function1 requires.
     */
    private final class QuestionChangeListener extends Lambda implements Function1 {

        QuestionChangeListener() {
            super(1);
        }

        public final void onQuestionChanged(QuestionViewData it) {
            // A null question fails here with IllegalStateException before any view is touched.
            Intrinsics.checkExpressionValueIsNotNull(it, "it");
            bindQuestion2(it);
        }

        public Object invoke(Object question) {
            onQuestionChanged((QuestionViewData)question);
            return Unit.INSTANCE;
        }
    }


    private final class RoundNumberChangeListener extends Lambda implements Function1 {

        RoundNumberChangeListener() {
            super(1);
        }

        public final void onRoundNumberChanged(Integer it) {
            Intrinsics.checkExpressionValueIsNotNull(it, "it");
            showRoundNumber(it);
        }

        public Object invoke(Object roundNumber) {
            onRoundNumberChanged((Integer)roundNumber);
            return Unit.INSTANCE;
        }
    }


    private final class CountDownChangeListener extends Lambda implements Function1 {

        CountDownChangeListener() {
            super(1);
        }

        public final void onCountDownChanged(Integer it) {
           getQuestionView().setRemainingTime(it);
        }

        public Object invoke(Object countDown) {
            onCountDownChanged((Integer)countDown);
            return Unit.INSTANCE;
        }
    }

    private final class ResultMessageChangeListener extends Lambda implements Function1 {

        ResultMessageChangeListener() {
            super(1);
        }

        public final void onResultMessageChanged(QuestionResultMessage resultMessage) {
            Intrinsics.checkExpressionValueIsNotNull(resultMessage, "resultMessage");
            handleResultMessage(resultMessage);
        }


        public Object invoke(Object resultMessage) {
            onResultMessageChanged((QuestionResultMessage)resultMessage);
            return Unit.INSTANCE;
        }
    }


    private final class AnswerButtonsEnabledChangeListener extends Lambda implements Function1 {

        AnswerButtonsEnabledChangeListener() {
            super(1);
        }

        public final void onAnswerButtonsEnabledChanged(Boolean isEnabled) {
            Intrinsics.checkExpressionValueIsNotNull(isEnabled, "isEnabled");
            setAnswerButtonsEnabled(isEnabled);
        }

        public Object invoke(Object enabled) {
            onAnswerButtonsEnabledChanged((Boolean)enabled);
            return Unit.INSTANCE;
        }
    }



    private final class CorrectAnswerChangeListener extends Lambda implements Function1 {

        CorrectAnswerChangeListener() {
            super(1);
        }

        public final void onCorrectAnswerChanged(Long it) {
            // Marks the button showing the correct answer id; when no button shows it, nothing
            // changes.
            TriviaAnswerButton button = findButtonByTag(it);
            if(button != null)
                button.showAnsweredCorrect();
        }

        public Object invoke(Object answerId) {
            onCorrectAnswerChanged((Long)answerId);
            return Unit.INSTANCE;
        }
    }


    private final class IncorrectAnswerChangeListener extends Lambda implements Function1 {

        IncorrectAnswerChangeListener() {
            super(1);
        }

        public final void onIncorrectAnswerChanged(Long it) {
            TriviaAnswerButton button = findButtonByTag(it);
            if(button != null)
                button.showAnsweredIncorrect();
        }

        public Object invoke(Object answerId) {
            onIncorrectAnswerChanged((Long)answerId);
            return Unit.INSTANCE;
        }
    }

    private final class StatisticsChangeListener extends Lambda implements Function1 {

        StatisticsChangeListener() {
            super(1);
        }

        public final void onStatisticsChanged(QuestionStatistics questionStatistics) {
            Intrinsics.checkExpressionValueIsNotNull(questionStatistics, "questionStatistics");
            showStatistics(questionStatistics);
        }

        public Object invoke(Object statistics) {
            onStatisticsChanged((QuestionStatistics)statistics);
            return Unit.INSTANCE;
        }
    }

    private final class RightAnswersAmountChangeListener extends Lambda implements Function1 {

        RightAnswersAmountChangeListener() {
            super(1);
        }

        public final void onRightAnswersAmountChanged(Long it) {
            // Shows the count as text and tells the power-up button whether any remain. For
            // example, 0 shows "0" and passes false, while 3 shows "3" and passes true.
            getRightAnswerAmountView().setText(String.valueOf(it.longValue()));
            getRightAnswerButton().setHasRightAnswers(it > 0);
        }

        public Object invoke(Object amount) {
            onRightAnswersAmountChanged((Long)amount);
            return Unit.INSTANCE;
        }
    }

    private final class RightAnswerEnabledChangeListener extends Lambda implements Function1 {

        RightAnswerEnabledChangeListener() {
            super(1);
        }

        public final void onRightAnswerEnabledChanged(Boolean isEnabled) {
            Intrinsics.checkExpressionValueIsNotNull(isEnabled, "isEnabled");
            setRightAnswerButtonEnabled(isEnabled);
        }

        public Object invoke(Object enabled) {
            onRightAnswerEnabledChanged((Boolean)enabled);
            return Unit.INSTANCE;
        }
    }

    private final class NotEnoughRightAnswersListener extends Lambda implements Function1 {

        NotEnoughRightAnswersListener() {
            super(1);
        }

        /**
         * Any emission, true or false, shows the toast; the value itself is ignored.
         */
        public final void onNotEnoughRightAnswers(Boolean it) {
            showPowerUpAnswerToast();
        }

        public Object invoke(Object notEnough) {
            onNotEnoughRightAnswers((Boolean)notEnough);
            return Unit.INSTANCE;
        }
    }

    private final class RightAnswerAnimationShownListener extends Lambda implements Function1 {

        RightAnswerAnimationShownListener() {
            super(1);
        }

        public final void onRightAnswerAnimationShown(Boolean it) {
            // The bounce only starts while the button is enabled, and the emitted value is
            // ignored.
            if(getRightAnswerButton().isEnabled())
                getRightAnswerButton().showBounce();
        }

        public Object invoke(Object shown) {
            onRightAnswerAnimationShown((Boolean)shown);
            return Unit.INSTANCE;
        }
    }



    /**
     * Invoked by the power-up button through setOnClickWithoutRightAnswers; it reports the tap to
     * the view model's rightAnswerDisabledAction.
     */
    public final class RightAnswerWithoutAnswersClickListener extends Lambda implements Function0 {

        RightAnswerWithoutAnswersClickListener() {
            super(0);
        }

        public final void onRightAnswerWithoutAnswersClicked() {
            getViewModel().rightAnswerDisabledAction();
        }

        public Object invoke() {
            onRightAnswerWithoutAnswersClicked();
            return Unit.INSTANCE;
        }
    }

}
