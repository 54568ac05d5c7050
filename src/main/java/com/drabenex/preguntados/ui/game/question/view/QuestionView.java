/*
 * Custom layout that shows a trivia question as either text or an image, alongside a cookie view,
 * and plays the answer outcome on a result text view. Both constructors inflate the container into
 * this layout and look up the child views, then create the presenter and one animation listener
 * per outcome. Each show...Animation method sets the result text, colour and size, then starts the
 * result animation with the matching listener. When that animation ends, a correct outcome is
 * reported to the presenter and the other outcomes go to the QuestionViewEvents listener, if one
 * is set. Lottie animations from a path or URL are played separately and wired to the presenter.
 */
package com.drabenex.preguntados.ui.game.question.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;

import com.airbnb.lottie.LottieAnimationView;
import com.drabenex.preguntados.R;
import com.drabenex.preguntados.datasource.dto.QuestionDTO;
import com.drabenex.preguntados.questionsfactory.dto.enums.QuestionType;
import com.drabenex.preguntados.pet.core.domain.Feature;
import com.drabenex.preguntados.pet.presentation.question.QuestionCookieView;
import com.drabenex.preguntados.styleguide.text.TextView;
import com.drabenex.preguntados.ui.animation.PreguntadosAnimations;
import com.drabenex.preguntados.ui.game.question.view.animation.QuestionAnimation;
import com.drabenex.preguntados.ui.game.question.view.animation.QuestionAnimationListener;

public class QuestionView extends RelativeLayout implements QuestionWidgetView {

    private TextView mResultTextView;
    private com.drabenex.triviacommon.question.QuestionView mQuestionView;
    private QuestionImageView questionImageView;
    private QuestionViewEvents mListener;
    private LottieAnimationView questionAnimation;
    /**
     * One reusable listener per outcome, built once in initPresenterAndListeners and handed to
     * startResultAnimation on each play.
     */
    private Animation.AnimationListener mCorrectAnimationListener;
    private Animation.AnimationListener mIncorrectAnimationListener;
    private Animation.AnimationListener mTryAgainAnimationListener;
    private Animation.AnimationListener mTimeUpAnimationListener;
    private QuestionCookieView questionCookieView;
    private QuestionViewPresenter presenter;

    public QuestionView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);

        // The child view fields are bound here, before the presenter is created with this view.
        inflateLayout(context);
        initPresenterAndListeners();
    }

    public QuestionView(Context context) {
        super(context);

        inflateLayout(context);
        initPresenterAndListeners();
    }

    /**
     * Fades the cookie from fully opaque to transparent over 300 ms after an 1100 ms delay, so it
     * is gone 1400 ms after the result animation starts. fillAfter keeps it transparent once the
     * fade finishes. A new instance is built on every call because an Animation keeps its own run
     * state.
     */
    private static Animation getCookieFadeOutAnimation() {
        Animation animation = new AlphaAnimation(1.0f, 0.0f);
        animation.setDuration(300);
        animation.setStartOffset(1100);
        animation.setFillAfter(true);
        return animation;
    }

    private void setVisibilityQuestionView(@NonNull final QuestionDTO questionDTO) {
        if (isImageQuestion(questionDTO)) {
            showImageQuestionView();
        } else {
            showTextQuestionView();
        }
    }

    public void bind(@NonNull final QuestionDTO question, Boolean bindActualQuestion){
        // The text is copied once, and the same string goes to the content description and to both
        // question views. Switching between text and image display therefore needs no rebind.
        final StringBuffer questionBuffer = new StringBuffer(question.getText());
        this.setContentDescription(questionBuffer);
        setVisibilityQuestionView(question);
        mQuestionView.setQuestion(questionBuffer.toString());
        questionImageView.setQuestionText(questionBuffer.toString());
        // Unboxing a null bindActualQuestion throws NullPointerException. The cookie is bound to
        // the classic feature only when the flag is true.
        if(bindActualQuestion){
            questionCookieView.bindActualQuestion(Feature.CLASSIC);
        }
    }

    public final void showImageQuestionView(){
        mQuestionView.setVisibility(GONE);
        questionImageView.setVisibility(VISIBLE);
    }

    @Override
    public void endAnimations() {
        if (mListener != null) {
            mListener.onCorrectAnimationEnd();
        }
    }

    public final void showTextQuestionView(){
        mQuestionView.setVisibility(VISIBLE);
        questionImageView.setVisibility(GONE);
    }

    public final void inflateLayout(Context context) {
        LayoutInflater inflater = LayoutInflater.from(context);
        // Passing this as root attaches the inflated container as a child of this layout. The
        // returned view is therefore this layout, and the lookups below search inside it.
        View view = inflater.inflate(R.layout.view_question_container, this);
        bindViews(view);
    }

    public final void bindViews(final View view) {
        mResultTextView = (com.drabenex.preguntados.styleguide.text.TextView) view.findViewById(R.id.question_result_text_view);
        mQuestionView = (com.drabenex.triviacommon.question.QuestionView) view.findViewById(R.id.tx_question_view);
        questionAnimation = view.findViewById(R.id.question_animation);
        questionImageView = view.findViewById(R.id.question_image_view);
        questionCookieView = view.findViewById(R.id.question_cookie);
    }

    public void hideTimeUpAnimation() {
        // INVISIBLE keeps the result text's layout space, unlike GONE, so the surrounding layout
        // does not shift.
        mResultTextView.setVisibility(INVISIBLE);
    }

    public final void initPresenterAndListeners(){
        presenter = QuestionViewFactory.createPresenter(this);
        // A correct-answer end goes to the presenter, not to mListener. In this class, mListener
        // hears of a correct end only through endAnimations.
        mCorrectAnimationListener = new Animation.AnimationListener() {
            @Override
            public void onAnimationEnd(Animation animation) {
                presenter.onCorrectAnswerAnimationEnd();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }

            @Override
            public void onAnimationStart(Animation animation) {
                // Correct and incorrect results fade the cookie out as the result text starts. The
                // try-again and time-up listeners leave it visible.
                questionCookieView.startAnimation(getCookieFadeOutAnimation());
            }
        };

        mIncorrectAnimationListener = new Animation.AnimationListener() {
            @Override
            public void onAnimationEnd(Animation animation) {
                // With no listener set, the end event is dropped. The same holds for the try-again
                // and time-up listeners.
                if (mListener != null) {
                    mListener.onIncorrectAnimationEnd();
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }

            @Override
            public void onAnimationStart(Animation animation) {
                questionCookieView.startAnimation(getCookieFadeOutAnimation());
            }
        };

        mTryAgainAnimationListener = new Animation.AnimationListener() {
            @Override
            public void onAnimationEnd(Animation animation) {
                if (mListener != null) {
                    mListener.onTryAgainAnimationEnd();
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }

            @Override
            public void onAnimationStart(Animation animation) {
            }
        };

        mTimeUpAnimationListener = new Animation.AnimationListener() {
            @Override
            public void onAnimationEnd(Animation animation) {
                if (mListener != null) {
                    mListener.onTimeUpAnimationEnd();
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }

            @Override
            public void onAnimationStart(Animation animation) {
            }
        };
    }

    public boolean isShowingCookie() {
        return questionCookieView.isShowingCookie();
    }

    public final boolean isImageQuestion(@NonNull final QuestionDTO question) {
        return QuestionType.IMAGE.equals(question.getQuestionType());
    }

    public final void showResultText(int text, int colorResource, int textSizeDimen) {
        // The dimension resource is read in pixels and divided by density to get a dp value, which
        // setTextSize treats as sp. For example, 48 px at density 2.0 gives 24; the int cast
        // truncates any fraction, so 45 px at density 2.0 gives 22.
        final int textSize = (int) (getResources().getDimension(textSizeDimen) / getResources().getDisplayMetrics().density);
        mResultTextView.setText(getContext().getString(text));
        mResultTextView.setTextColor(getResources().getColor(colorResource));
        mResultTextView.setTextSize(textSize);
        mResultTextView.setVisibility(VISIBLE);
    }

    public final void startResultAnimation(Animation.AnimationListener listener) {
        final Animation textAnimation = PreguntadosAnimations.getQuestionResultAnimation();
        // The listener is attached before the animation starts, so its onAnimationStart fires for
        // this run.
        textAnimation.setAnimationListener(listener);
        mResultTextView.startAnimation(textAnimation);
    }

    public void setListener(QuestionViewEvents listener) {
        // A null listener is allowed, since every callback that uses it checks for null first.
        mListener = listener;
    }

    @Override
    public void showAnimation(@NonNull QuestionAnimation questionAnimation) {
        // Only path and URL animations set a new source. Any other subtype plays whatever source
        // the Lottie view already holds.
        if (questionAnimation instanceof QuestionAnimation.PathAnimation) {
            this.questionAnimation.setAnimation(((QuestionAnimation.PathAnimation) questionAnimation).getPath());
        } else if (questionAnimation instanceof QuestionAnimation.UrlAnimation) {
            this.questionAnimation.setAnimationFromUrl(((QuestionAnimation.UrlAnimation) questionAnimation).getUrl());
        }
        // Each call attaches a new QuestionAnimationListener that wraps the presenter, and it does
        // so before playing.
        this.questionAnimation.addAnimatorListener(new QuestionAnimationListener(presenter));
        this.questionAnimation.playAnimation();
    }

    public void showCorrectAnimation() {
        // The four outcome methods differ only in their string, colour, text-size dimension and
        // listener. Each shows the text first, then animates it.
        showResultText(R.string.correct, R.color.greenLight, R.dimen.question_correct_text);
        startResultAnimation(mCorrectAnimationListener);
    }

    public void showImage(Bitmap bitmap){
        questionImageView.setQuestionImage(bitmap);
    }

    public void showIncorrectAnimation() {
        showResultText(R.string.incorrect, R.color.redLight, R.dimen.question_incorrect_text);
        startResultAnimation(mIncorrectAnimationListener);
    }

    public void showTimeUpAnimation() {
        showResultText(R.string.time_up, R.color.yellow_crown, R.dimen.question_time_up_text);
        startResultAnimation(mTimeUpAnimationListener);
    }

    public void showTryAgainAnimation() {
        showResultText(R.string.try_again, R.color.power_up_double_chance_text_view, R.dimen.question_try_again_text);
        startResultAnimation(mTryAgainAnimationListener);
    }

    public interface QuestionViewEvents {

        void onCorrectAnimationEnd();

        void onIncorrectAnimationEnd();

        void onTryAgainAnimationEnd();

        void onTimeUpAnimationEnd();
    }
}
