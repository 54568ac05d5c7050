/*
 * Shows one survival question and reflects the state of its view model. It binds the question
 * text, category and answers onto the answer buttons, tagging each button with its answer id as a
 * Long. Later correct or incorrect marks and per-answer statistics use that tag to find the button
 * for an id. Views are bound lazily by id, and the view model is created lazily through
 * ViewModelProvider. The LiveData observers are registered in onViewCreated. Clicks flow back the
 * other way: an answer button marks itself and sends its id, and the power-up button plays an
 * animation and asks the view model for the right answer.
 */
package com.drabenex.preguntados.survival.v1.presentation.game.question;

import kotlin.jvm.internal.Reflection;

import kotlin.jvm.internal.PropertyReference1Impl;

import kotlin.LazyKt;

import kotlin.Lazy;
import kotlin.NoWhenBranchMatchedException;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import kotlin.reflect.KProperty;

import android.os.Bundle;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.drabenex.preguntados.androidextensions.bindings.LiveDataExtensionsKt;
import com.drabenex.preguntados.androidextensions.bindings.UIBindingsKt;
import com.drabenex.preguntados.survival.R;
import com.drabenex.preguntados.survival.v1.core.domain.AnswerStatistics;
import com.drabenex.preguntados.survival.v1.core.domain.QuestionStatistics;
import com.drabenex.preguntados.widgets.QuestionResultTextView;
import com.drabenex.preguntados.widgets.TriviaAnswerButton;
import com.drabenex.preguntados.widgets.TriviaQuestionView;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

public final class QuestionFragment extends Fragment {
    private final Lazy questionView = UIBindingsKt.bind(this, R.id.question_view);
    /**
     * The four answer buttons in this order; showQuestion pairs them with the answers by position.
     */
    private final Lazy answerViews = UIBindingsKt.bind(this, R.id.answer_button_1, R.id.answer_button_2, R.id.answer_button_3, R.id.answer_button_4);
    private final Lazy questionResultView = UIBindingsKt.bind(this, R.id.question_result_view);
    private final Lazy rightAnswerAmount = UIBindingsKt.bind(this, R.id.right_answer_amount);
    private final Lazy rightAnswerButton = UIBindingsKt.bind(this, R.id.right_answer_power_up_button);
    private final Lazy rightAnswerAnimation = UIBindingsKt.bind(this, R.id.right_answer_animation);
    /**
     * Created on first access, which needs the fragment attached to a context.
     */
    private final Lazy viewModel = LazyKt.lazy(new ViewModelInitializer(this));
    static final KProperty[] $$delegatedProperties;
    private HashMap _$_findViewCache;

    // Property metadata for the delegated view bindings and the view model
    static {
        // Seven entries, one for each lazy property in declaration order, the view model last.
        KProperty[] properties = new KProperty[7];
        PropertyReference1Impl questionViewProperty = new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(QuestionFragment.class), "questionView", "getQuestionView()Lcom/drabenex/preguntados/widgets/TriviaQuestionView;");
        Reflection.property1(questionViewProperty);
        properties[0] = questionViewProperty;
        PropertyReference1Impl answerViewsProperty = new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(QuestionFragment.class), "answerViews", "getAnswerViews()Ljava/util/List;");
        Reflection.property1(answerViewsProperty);
        properties[1] = answerViewsProperty;
        PropertyReference1Impl questionResultViewProperty = new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(QuestionFragment.class), "questionResultView", "getQuestionResultView()Lcom/drabenex/preguntados/widgets/QuestionResultTextView;");
        Reflection.property1(questionResultViewProperty);
        properties[2] = questionResultViewProperty;
        PropertyReference1Impl rightAnswerAmountProperty = new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(QuestionFragment.class), "rightAnswerAmount", "getRightAnswerAmount()Landroid/widget/TextView;");
        Reflection.property1(rightAnswerAmountProperty);
        properties[3] = rightAnswerAmountProperty;
        PropertyReference1Impl rightAnswerButtonProperty = new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(QuestionFragment.class), "rightAnswerButton", "getRightAnswerButton()Lcom/drabenex/preguntados/survival/v1/presentation/game/question/PowerUpRightAnswerButton;");
        Reflection.property1(rightAnswerButtonProperty);
        properties[4] = rightAnswerButtonProperty;
        PropertyReference1Impl rightAnswerAnimationProperty = new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(QuestionFragment.class), "rightAnswerAnimation", "getRightAnswerAnimation()Lcom/airbnb/lottie/LottieAnimationView;");
        Reflection.property1(rightAnswerAnimationProperty);
        properties[5] = rightAnswerAnimationProperty;
        PropertyReference1Impl viewModelProperty = new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(QuestionFragment.class), "viewModel", "getViewModel()Lcom/drabenex/preguntados/survival/v1/presentation/game/question/QuestionViewModel;");
        Reflection.property1(viewModelProperty);
        properties[6] = viewModelProperty;
        $$delegatedProperties = properties;
    }

    /**
     * Package-private so the nested observer classes can read the view directly.
     */
    final TriviaQuestionView getQuestionView() {
        return (TriviaQuestionView)this.questionView.getValue();
    }

    private final List<TriviaAnswerButton> getAnswerViews() {
        return (List)this.answerViews.getValue();
    }

    private final QuestionResultTextView getQuestionResultView() {
        return (QuestionResultTextView)this.questionResultView.getValue();
    }

    final TextView getRightAnswerAmount() {
        return (TextView)this.rightAnswerAmount.getValue();
    }

    private final PowerUpRightAnswerButton getRightAnswerButton() {
        return (PowerUpRightAnswerButton)this.rightAnswerButton.getValue();
    }

    private final LottieAnimationView getRightAnswerAnimation() {
        return (LottieAnimationView)this.rightAnswerAnimation.getValue();
    }

    final QuestionViewModel getViewModel() {
        return (QuestionViewModel)this.viewModel.getValue();
    }

    /**
     * Static bridges that let the nested observers call the private methods.
     */
    public static final TriviaAnswerButton access$answerViewByTag(QuestionFragment fragment, long answerId) {
        return fragment.answerViewByTag(answerId);
    }

    public static final void access$enableAnswerButtons(QuestionFragment fragment, boolean enable) {
        fragment.enableAnswerButtons(enable);
    }

    public static final void access$onQuestionStatisticsReceived(QuestionFragment fragment, QuestionStatistics statistics) {
        fragment.onQuestionStatisticsReceived(statistics);
    }

    public static final void access$showQuestion(QuestionFragment fragment, QuestionViewData viewData) {
        fragment.showQuestion(viewData);
    }

    public static final void access$showQuestionResultMessage(QuestionFragment fragment, QuestionResultMessage message) {
        fragment.showQuestionResultMessage(message);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager attaches the returned view.
        return inflater.inflate(R.layout.fragment_survival_question, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Registered only once the view exists, because every handler reaches views through the
        // lazy bindings.
        LiveDataExtensionsKt.onChange(this, this.getViewModel().getQuestion(), new OnQuestionChanged(this));
        LiveDataExtensionsKt.onChange(this, this.getViewModel().getCountDownValue(), new OnCountDownValueChanged(this));
        LiveDataExtensionsKt.onChange(this, this.getViewModel().getQuestionResultMessage(), new OnQuestionResultMessageChanged(this));
        LiveDataExtensionsKt.onChange(this, this.getViewModel().getAnswerButtonsEnabled(), new OnAnswerButtonsEnabledChanged(this));
        LiveDataExtensionsKt.onChange(this, this.getViewModel().getCorrectAnswerId(), new OnCorrectAnswerIdChanged(this));
        LiveDataExtensionsKt.onChange(this, this.getViewModel().getIncorrectAnswerId(), new OnIncorrectAnswerIdChanged(this));
        LiveDataExtensionsKt.onChange(this, this.getViewModel().getQuestionStatistics(), new OnQuestionStatisticsChanged(this));
        LiveDataExtensionsKt.onChange(this, this.getViewModel().getRightAnswersAmount(), new OnRightAnswersAmountChanged(this));
        LiveDataExtensionsKt.onChange(this, this.getViewModel().getRightAnswerEnabled(), new OnRightAnswerEnabledChanged(this));
        // The power-up listener is set once per view, while the answer listeners are replaced on
        // every question.
        this.getRightAnswerButton().setOnClickListener(new OnRightAnswerClickListener(this));
    }

    /**
     * Binds the text and the mapped category, then gives button i the answer at index i. The
     * answers list needs at least as many entries as there are buttons (four), or get throws
     * IndexOutOfBoundsException; any extra answers are ignored.
     */
    private final void showQuestion(QuestionViewData viewData) {
        TriviaQuestionView triviaQuestionView = this.getQuestionView();
        String text = viewData.getText();
        triviaQuestionView.bindQuestion(text);
        triviaQuestionView = this.getQuestionView();
        QuestionViewData.Category category = viewData.getCategory();
        TriviaQuestionView.Category triviaCategory = this.toTriviaCategory(category);
        triviaQuestionView.setCategory(triviaCategory);
        int index = 0;
        Iterator<TriviaAnswerButton> answerButtons = this.getAnswerViews().iterator();

        while(answerButtons.hasNext()) {
            int answerIndex = index++;
            TriviaAnswerButton answerButton = answerButtons.next();

            QuestionViewData.Answer answer = viewData.getAnswers().get(answerIndex);
            this.bindAnswer(answerButton, answer);
        }

    }

    /**
     * The tag is a boxed Long, which is what answerViewByTag compares against. A new listener
     * replaces the previous question's listener, so clicks send the current answer.
     */
    private final void bindAnswer(TriviaAnswerButton answerButton, QuestionViewData.Answer answer) {
        answerButton.setAnswer(answer.getText());
        answerButton.setTag(Long.valueOf(answer.getId()));
        answerButton.setOnClickListener(new OnAnswerClickListener(this, answerButton, answer));
    }

    private final void showQuestionResultMessage(QuestionResultMessage message) {
        switch(message) {
            case TIME_OUT:
                this.getQuestionResultView().showTimeOut();
                break;
            case CORRECT:
                this.getQuestionResultView().showCorrect();
                break;
            case INCORRECT:
                this.getQuestionResultView().showIncorrect();
                break;
        }

    }

    /**
     * Linear search returning the first button whose tag equals the id, or null if there is none.
     * Intrinsics.areEqual compares without failing on a null tag. A Long tag of 7 matches answerId
     * 7, but an Integer tag of 7 would not.
     */
    private final TriviaAnswerButton answerViewByTag(final long answerId) {
        Iterator<TriviaAnswerButton> answerButtons = this.getAnswerViews().iterator();

        TriviaAnswerButton result;
        while(true) {
            if (answerButtons.hasNext()) {
                TriviaAnswerButton answerButton = answerButtons.next();
                if (!Intrinsics.areEqual(answerButton.getTag(), Long.valueOf(answerId))) {
                    continue;
                }

                result = answerButton;
                break;
            }

            result = null;
            break;
        }

        return result;
    }

    /**
     * Only buttons named in the statistics are updated and revealed. Ids with no button are
     * skipped, and the other buttons keep whatever they showed before.
     */
    private final void onQuestionStatisticsReceived(QuestionStatistics statistics) {
        for (AnswerStatistics answerStatistics : statistics.getUserAnswers()) {
            TriviaAnswerButton answerButton = this.answerViewByTag(answerStatistics.getAnswerId());
            if (answerButton != null) {
                answerButton.setAnswerCount(answerStatistics.getUsersAmount());
                answerButton.showResultText();
            }
        }

    }

    /**
     * Maps one to one onto the widget's categories. A constant without a case reaches the default
     * and throws NoWhenBranchMatchedException.
     */
    private final TriviaQuestionView.Category toTriviaCategory(QuestionViewData.Category category) {
        TriviaQuestionView.Category triviaCategory;
        switch(category) {
            case ART:
                triviaCategory = TriviaQuestionView.Category.ART;
                break;
            case ENTERTAINMENT:
                triviaCategory = TriviaQuestionView.Category.ENTERTAINMENT;
                break;
            case SCIENCE:
                triviaCategory = TriviaQuestionView.Category.SCIENCE;
                break;
            case SPORT:
                triviaCategory = TriviaQuestionView.Category.SPORT;
                break;
            case HISTORY:
                triviaCategory = TriviaQuestionView.Category.HISTORY;
                break;
            case GEOGRAPHY:
                triviaCategory = TriviaQuestionView.Category.GEOGRAPHY;
                break;
            default:
                throw new NoWhenBranchMatchedException();
        }

        return triviaCategory;
    }

    /**
     * Enables or disables every answer button together.
     */
    private final void enableAnswerButtons(boolean enable) {
        Iterator<TriviaAnswerButton> answerButtons = this.getAnswerViews().iterator();

        while(answerButtons.hasNext()) {
            TriviaAnswerButton answerButton = answerButtons.next();
            answerButton.setEnabled(enable);
        }

    }

    final void setRightAnswerButtonEnabled(boolean enable) {
        this.getRightAnswerButton().setEnabled(enable);
    }

    /**
     * Plays the right answer animation first, then hands the click to the view model.
     */
    final void onRightAnswerClicked() {
        this.getRightAnswerAnimation().playAnimation();
        this.getViewModel().rightAnswerAction();
    }

    public void _$_clearFindViewByIdCache() {
        if(this._$_findViewCache != null) {
            this._$_findViewCache.clear();
        }

    }

    public View _$_findCachedViewById(int id) {
        if(this._$_findViewCache == null) {
            this._$_findViewCache = new HashMap();
        }

        View view = (View)this._$_findViewCache.get(Integer.valueOf(id));
        if(view == null) {
            // Before onCreateView or after the view is destroyed there is no root, and null is
            // returned without caching anything.
            View rootView = this.getView();
            if(rootView == null) {
                return null;
            }

            view = rootView.findViewById(id);
            this._$_findViewCache.put(Integer.valueOf(id), view);
        }

        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops cached views so views from the destroyed hierarchy are not handed back later.
        this._$_clearFindViewByIdCache();
    }

    /**
     * The screen's view model, from the survival factory, kept by this fragment.
     */
    static final class ViewModelInitializer implements Function0<QuestionViewModel> {
        private final QuestionFragment fragment;

        ViewModelInitializer(QuestionFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public QuestionViewModel invoke() {
            // requireContext throws IllegalStateException if the fragment is detached.
            // ViewModelProvider gives back the same instance for this fragment for as long as its
            // ViewModelStore lasts, including across configuration changes.
            return new ViewModelProvider(fragment, new QuestionViewModelFactory(fragment.requireContext())).get(QuestionViewModel.class);
        }
    }

    static final class OnQuestionChanged implements Function1<QuestionViewData, Unit> {
        private final QuestionFragment fragment;

        OnQuestionChanged(QuestionFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public Unit invoke(QuestionViewData question) {
            access$showQuestion(fragment, question);
            return Unit.INSTANCE;
        }
    }

    static final class OnCountDownValueChanged implements Function1<Integer, Unit> {
        private final QuestionFragment fragment;

        OnCountDownValueChanged(QuestionFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public Unit invoke(Integer seconds) {
            // The question view shows the remaining seconds from the view model's countdown.
            fragment.getQuestionView().setRemainingTime(seconds);
            return Unit.INSTANCE;
        }
    }

    static final class OnQuestionResultMessageChanged implements Function1<QuestionResultMessage, Unit> {
        private final QuestionFragment fragment;

        OnQuestionResultMessageChanged(QuestionFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public Unit invoke(QuestionResultMessage message) {
            access$showQuestionResultMessage(fragment, message);
            return Unit.INSTANCE;
        }
    }

    static final class OnAnswerButtonsEnabledChanged implements Function1<Boolean, Unit> {
        private final QuestionFragment fragment;

        OnAnswerButtonsEnabledChanged(QuestionFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public Unit invoke(Boolean enabled) {
            // The Boolean is unboxed for enableAnswerButtons, so a null value would throw
            // NullPointerException.
            access$enableAnswerButtons(fragment, enabled);
            return Unit.INSTANCE;
        }
    }

    /**
     * Marks the button of the correct answer; an id with no button is skipped.
     */
    static final class OnCorrectAnswerIdChanged implements Function1<Long, Unit> {
        private final QuestionFragment fragment;

        OnCorrectAnswerIdChanged(QuestionFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public Unit invoke(Long answerId) {
            // answerViewByTag takes a primitive long, so unlike the incorrect-answer handler, a
            // null id here would throw on unboxing.
            TriviaAnswerButton correctButton = access$answerViewByTag(fragment, answerId);
            if (correctButton != null) {
                correctButton.showAnsweredCorrect();
            }
            return Unit.INSTANCE;
        }
    }

    /**
     * Marks the button of the player's wrong answer; null (no wrong answer) marks none.
     */
    static final class OnIncorrectAnswerIdChanged implements Function1<Long, Unit> {
        private final QuestionFragment fragment;

        OnIncorrectAnswerIdChanged(QuestionFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public Unit invoke(Long answerId) {
            // The null check comes first, so a question with no wrong answer marks no button.
            TriviaAnswerButton incorrectButton = answerId != null ? access$answerViewByTag(fragment, answerId) : null;
            if (incorrectButton != null) {
                incorrectButton.showAnsweredIncorrect();
            }
            return Unit.INSTANCE;
        }
    }

    static final class OnQuestionStatisticsChanged implements Function1<QuestionStatistics, Unit> {
        private final QuestionFragment fragment;

        OnQuestionStatisticsChanged(QuestionFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public Unit invoke(QuestionStatistics statistics) {
            access$onQuestionStatisticsReceived(fragment, statistics);
            return Unit.INSTANCE;
        }
    }

    static final class OnRightAnswersAmountChanged implements Function1<Long, Unit> {
        private final QuestionFragment fragment;

        OnRightAnswersAmountChanged(QuestionFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public Unit invoke(Long amount) {
            // The count is shown as decimal text, for example 3 becomes "3". String.valueOf turns
            // a null into the text "null".
            fragment.getRightAnswerAmount().setText(String.valueOf(amount));
            return Unit.INSTANCE;
        }
    }

    static final class OnRightAnswerEnabledChanged implements Function1<Boolean, Unit> {
        private final QuestionFragment fragment;

        OnRightAnswerEnabledChanged(QuestionFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public Unit invoke(Boolean enabled) {
            // Unboxed into setEnabled, which also grays out the power-up image when it is
            // disabled.
            fragment.setRightAnswerButtonEnabled(enabled);
            return Unit.INSTANCE;
        }
    }

    static final class OnRightAnswerClickListener implements View.OnClickListener {
        private final QuestionFragment fragment;

        OnRightAnswerClickListener(QuestionFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public void onClick(View view) {
            fragment.onRightAnswerClicked();
        }
    }

    /**
     * Shows the pressed button as answered, then sends its answer.
     */
    static final class OnAnswerClickListener implements View.OnClickListener {
        private final QuestionFragment fragment;
        /**
         * Captured for the question that was bound; the next showQuestion replaces this listener.
         */
        private final TriviaAnswerButton answerButton;
        private final QuestionViewData.Answer answer;

        OnAnswerClickListener(QuestionFragment fragment, TriviaAnswerButton answerButton, QuestionViewData.Answer answer) {
            this.fragment = fragment;
            this.answerButton = answerButton;
            this.answer = answer;
        }

        @Override
        public void onClick(View view) {
            // The button shows the press before the view model is told, so the feedback does not
            // wait for the answer call.
            answerButton.showAnswered();
            fragment.getViewModel().answer(answer.getId());
        }
    }
}
