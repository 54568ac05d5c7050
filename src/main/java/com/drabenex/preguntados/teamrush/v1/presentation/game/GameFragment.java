/*
 * Runs the on-screen part of a Team Rush trivia round: it inflates the game layout, adds a header
 * child fragment, and redraws question, answer and result widgets whenever the view model
 * publishes new values. Data flows in from the view model through handlers registered with
 * onChange in onViewCreated. A player's tap flows back out through the click listener set in
 * configureAnswerButton. Answer buttons carry their answer id as a view tag, and the correct and
 * incorrect id handlers use that tag to find the button to mark. timeUp shows an animated banner
 * and locks the answers.
 */
package com.drabenex.preguntados.teamrush.v1.presentation.game;

import com.drabenex.preguntados.teamrush.v1.R;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.BounceInterpolator;
import android.view.animation.ScaleAnimation;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProviders;

import com.drabenex.preguntados.androidextensions.bindings.LiveDataExtensionsKt;
import com.drabenex.preguntados.androidextensions.bindings.UIBindingsKt;
import com.drabenex.preguntados.teamrush.v1.presentation.game.header.HeaderFragment;
import com.drabenex.preguntados.widgets.QuestionResultTextView;
import com.drabenex.preguntados.widgets.TriviaAnswerButton;
import com.drabenex.preguntados.widgets.TriviaQuestionView;


import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import java.util.Iterator;
import java.util.List;

/**
 * Acts as a TimeListener, so whatever holds this fragment as a listener ends the round for the
 * player by calling timeUp.
 */
public final class GameFragment extends Fragment implements TimeListener {

    /**
     * Each binding is a lazy handle obtained through bind and read through getValue in the getters
     * at the end of the class.
     */
    private final Lazy questionViewDelegate = UIBindingsKt.bind(this, R.id.question_view);

    /**
     * The order of these ids is the index order that bindAnswers pairs with the answer list, so
     * button one shows answer zero.
     */
    private final Lazy answerViewsDelegate = UIBindingsKt.bind(this, R.id.answer_button_1, R.id.answer_button_2,
            R.id.answer_button_3, R.id.answer_button_4);

    private final Lazy questionResultViewDelegate = UIBindingsKt.bind(this, R.id.question_result_view);

    private final Lazy timeUpTextViewDelegate = UIBindingsKt.bind(this, R.id.game_time_up_text_view);

    /**
     * Created on first use. ViewModelProviders keeps one GameViewModel per fragment across
     * configuration changes, and the factory builds it the first time.
     */
    private final Lazy viewModelDelegate = LazyKt.lazy(new Function0<GameViewModel>() {

        @Override
        public final GameViewModel invoke() {
            return ViewModelProviders.of(GameFragment.this, new GameViewModelFactory()).get(GameViewModel.class);
        }
    });

    /**
     * After recreation the child fragment manager restores the header from saved state, so adding
     * it again would stack a second header on top.
     */
    private final void addHeaderFragment(Bundle savedInstanceState) {
        if (savedInstanceState == null) {
            getChildFragmentManager().beginTransaction().add(R.id.header_fragment, new HeaderFragment()).commit();
        }
    }

    /**
     * Scales from nothing to full size around the view's centre over 900 ms with a bounce.
     * fillAfter keeps the final size after the animation ends.
     */
    private final Animation createTimeUpAnimation() {
        Animation scale = new ScaleAnimation(0.0f, 1.0f, 0.0f, 1.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        scale.setDuration(900);
        scale.setInterpolator(new BounceInterpolator());
        scale.setFillAfter(true);
        return scale;
    }

    /**
     * The question text and category are bound before the answers.
     */
    private final void showQuestion(GameViewModel.QuestionData data) {
        bindQuestionView(data);
        bindAnswers(data);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        Intrinsics.checkParameterIsNotNull(inflater, "inflater");
        return inflater.inflate(R.layout.fragment_team_rush_game, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkParameterIsNotNull(view, "view");
        super.onViewCreated(view, savedInstanceState);
        addHeaderFragment(savedInstanceState);
        // Five streams are wired here: the question, whether answers are enabled, the correct id,
        // the incorrect id, and the overall result.
        LiveDataExtensionsKt.onChange(this, getViewModel().getQuestion(), new Function1() {

            @Override
            public Object invoke(Object data) {
                showQuestion((GameViewModel.QuestionData) data);
                return Unit.INSTANCE;
            }

            public final void showQuestion(GameViewModel.QuestionData it) {
                GameFragment gameFragment = GameFragment.this;
                Intrinsics.checkExpressionValueIsNotNull(it, "it");
                gameFragment.showQuestion(it);
            }
        });
        LiveDataExtensionsKt.onChange(this, getViewModel().getAnswerButtonsEnabled(), new Function1() {

            @Override
            public Object invoke(Object isEnabled) {
                applyAnswersEnabled((Boolean) isEnabled);
                return Unit.INSTANCE;
            }

            public final void applyAnswersEnabled(Boolean isEnabled) {
                GameFragment gameFragment = GameFragment.this;
                Intrinsics.checkExpressionValueIsNotNull(isEnabled, "isEnabled");
                gameFragment.setAnswersEnabled(isEnabled.booleanValue());
            }
        });
        // The correct and incorrect ids are matched against button tags. If no button carries the
        // id, the update is dropped without effect.
        LiveDataExtensionsKt.onChange(this, getViewModel().getCorrectAnswerId(), new Function1() {

            @Override
            public Object invoke(Object answerId) {
                showCorrectAnswer(((Number) answerId).longValue());
                return Unit.INSTANCE;
            }

            public final void showCorrectAnswer(long answerId) {
                TriviaAnswerButton findAnswerButton = findAnswerButton(answerId);
                if (findAnswerButton != null) {
                    findAnswerButton.showAnsweredCorrect();
                }
            }
        });
        LiveDataExtensionsKt.onChange(this, getViewModel().getIncorrectAnswerId(), new Function1() {

            @Override
            public Object invoke(Object answerId) {
                showIncorrectAnswer(((Number) answerId).longValue());
                return Unit.INSTANCE;
            }

            public final void showIncorrectAnswer(long answerId) {
                TriviaAnswerButton findAnswerButton = findAnswerButton(answerId);
                if (findAnswerButton != null) {
                    findAnswerButton.showAnsweredIncorrect();
                }
            }
        });
        // true shows the correct result, and false shows the incorrect one.
        LiveDataExtensionsKt.onChange(this, getViewModel().getAnsweredCorrectly(), new Function1() {

            @Override
            public Object invoke(Object answeredCorrectly) {
                showAnswerResult(((Boolean) answeredCorrectly).booleanValue());
                return Unit.INSTANCE;
            }

            public final void showAnswerResult(boolean answeredCorrectly) {
                if (answeredCorrectly) {
                    getQuestionResultView().showCorrect();
                } else if (!answeredCorrectly) {
                    getQuestionResultView().showIncorrect();
                }
            }
        });
    }

    /**
     * Reveals and animates the time-up text, then disables every answer so no late tap reaches the
     * view model.
     */
    @Override
    public void timeUp() {
        getTimeUpTextView().setVisibility(View.VISIBLE);
        getTimeUpTextView().startAnimation(createTimeUpAnimation());
        setAnswersEnabled(false);
    }

    /**
     * Walks the buttons in binding order and gives each the answer at the same index. The answer
     * list must hold at least one entry per button, otherwise get throws.
     */
    private final void bindAnswers(GameViewModel.QuestionData data) {
        int i = 0;
        for (Object next : getAnswerViews()) {
            int i2 = i + 1;
            // A negative index can only appear after int overflow, which throws here instead of
            // reading a wrong slot.
            if (i >= 0) {
                configureAnswerButton((TriviaAnswerButton) next, data.getAnswers().get(i));
                i = i2;
            } else {
                // Index overflowed past Integer.MAX_VALUE
                CollectionsKt.throwIndexOverflow();
                throw null;
            }
        }
    }

    private final void bindQuestionView(GameViewModel.QuestionData data) {
        getQuestionView().bindQuestion(data.getText());
        getQuestionView().setCategory(data.getCategory());
    }

    /**
     * Resets the button's look and re-enables all buttons, so a new question undoes the lock left
     * by the previous answer or by time-up.
     */
    private final void configureAnswerButton(TriviaAnswerButton button, GameViewModel.AnswerData answer) {
        final TriviaAnswerButton triviaAnswerButton = button;
        triviaAnswerButton.showNotAnswered();
        setAnswersEnabled(true);
        triviaAnswerButton.setAnswer(answer.getText());
        // The tag stored here is the key that findAnswerButton compares against.
        triviaAnswerButton.setTag(Long.valueOf(answer.getId()));
        // One tap reports the id, marks this button as chosen and disables all buttons, so each
        // question accepts one answer.
        triviaAnswerButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                getViewModel().answer(answer.getId());
                button.showAnswered();
                setAnswersEnabled(false);
            }
        });
    }

    /**
     * Applies the same state to all four buttons.
     */
    private final void setAnswersEnabled(boolean enabled) {
        for (TriviaAnswerButton triviaAnswerButton : getAnswerViews()) {
            triviaAnswerButton.setEnabled(enabled);
        }
    }

    // Answer buttons are tagged with the id of the answer they show.
    private final TriviaAnswerButton findAnswerButton(long answerId) {
        // Returns the first button whose tag equals the boxed id, or null once the iterator is
        // exhausted.
        TriviaAnswerButton triviaAnswerButton;
        Iterator it = getAnswerViews().iterator();
        do {
            triviaAnswerButton = null;
            if (!it.hasNext()) {
                break;
            }
            Object next = it.next();
            if (Intrinsics.areEqual(((TriviaAnswerButton) next).getTag(), (Object) Long.valueOf(answerId))) {
                triviaAnswerButton = (TriviaAnswerButton) next;
            }
        } while (triviaAnswerButton == null);
        return triviaAnswerButton;
    }

    /**
     * The list comes from the four-id binding above, in that id order.
     */
    private final List<TriviaAnswerButton> getAnswerViews() {
        return (List) this.answerViewsDelegate.getValue();
    }

    private final QuestionResultTextView getQuestionResultView() {
        return (QuestionResultTextView) this.questionResultViewDelegate.getValue();
    }

    private final TriviaQuestionView getQuestionView() {
        return (TriviaQuestionView) this.questionViewDelegate.getValue();
    }

    private final TextView getTimeUpTextView() {
        return (TextView) this.timeUpTextViewDelegate.getValue();
    }

    private final GameViewModel getViewModel() {
        return (GameViewModel) this.viewModelDelegate.getValue();
    }
}
