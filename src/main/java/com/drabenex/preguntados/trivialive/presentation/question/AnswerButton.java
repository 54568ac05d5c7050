/*
 * Answer option for a question: a 3D button whose inflated layout holds an answer text and an
 * answer count. setAnswer fills the text for a new question and hides the count, and
 * setAnswerCount shows the number of answers. resetState, showSelected, showCorrect and
 * showIncorrect each switch the background drawable together with the text colours. Only
 * resetState uses the unanswered colours. Both text views are reached through Lazy bindings to
 * child ids and read only via the private getters.
 */
package com.drabenex.preguntados.trivialive.presentation.question;

import android.content.Context;
import androidx.core.content.ContextCompat;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.drabenex.preguntados.trivialive.R;
import com.drabenex.preguntados.androidextensions.bindings.UIBindingsKt;
import com.drabenex.preguntados.widgets.Button3D;

import kotlin.Lazy;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

public final class AnswerButton extends Button3D {
    /**
     * The binding is held in a Lazy. These fields initialise before the constructor inflates the
     * layout, and the getters read the views only afterwards.
     */
    private final Lazy answerTextViewLazy =
            UIBindingsKt.bind(this, R.id.answer_text);
    private final Lazy answerCountTextViewLazy =
            UIBindingsKt.bind(this, R.id.answer_count);
    static final KProperty[] propertyReferences = new KProperty[]{
            Reflection.property1(
                    new PropertyReference1Impl(
                            Reflection.getOrCreateKotlinClass(AnswerButton.class),
                            "answerTextView",
                            "getAnswerTextView()Landroid/widget/TextView;"
                    )
            ),
            Reflection.property1(
                    new PropertyReference1Impl(
                            Reflection.getOrCreateKotlinClass(AnswerButton.class),
                            "answerCountTextView",
                            "getAnswerCountTextView()Landroid/widget/TextView;"
                    )
            )
    };

    /**
     * Any long is shown as given; for example, 0 displays "0".
     */
    public final void setAnswerCount(long value) {
        // The count stays hidden until a value is set.
        getAnswerCountTextView().setText((CharSequence) String.valueOf(value));
        getAnswerCountTextView().setVisibility(View.VISIBLE);
    }

    public final void setAnswer(String answerText) {
        Intrinsics.checkParameterIsNotNull(answerText, "answerText");
        getAnswerTextView().setText((CharSequence) answerText);
        // Setting a new answer hides any count left over from the previous
        // question.
        getAnswerCountTextView().setVisibility(View.GONE);
    }

    public final void resetState() {
        // Returns to the same background the constructor sets, so a reused button looks unanswered
        // again.
        this.setBackgroundResource(R.drawable.trivia_live_background_answer_button);
        applyUnansweredColors();
    }

    public final void showSelected() {
        this.setBackgroundResource(R.drawable.trivia_live_background_selected_answer_button);
        // Every answered state (selected, correct or incorrect) shares one text colour; only the
        // background differs.
        applyAnsweredColors();
    }

    public final void showCorrect() {
        this.setBackgroundResource(R.drawable.trivia_live_background_correct_answer_button);
        applyAnsweredColors();
    }

    public final void showIncorrect() {
        this.setBackgroundResource(R.drawable.trivia_live_background_incorrect_answer_button);
        applyAnsweredColors();
    }

    private final void applyAnsweredColors() {
        // The count is coloured too, so a count shown later matches the current state.
        getAnswerTextView().setTextColor(ContextCompat.getColor(this.getContext(), R.color.answer_text_answered));
        getAnswerCountTextView().setTextColor(ContextCompat.getColor(this.getContext(), R.color.answer_text_answered));
    }

    private final void applyUnansweredColors() {
        getAnswerTextView().setTextColor(ContextCompat.getColor(this.getContext(), R.color.answer_text_not_answered));
        getAnswerCountTextView().setTextColor(ContextCompat.getColor(this.getContext(), R.color.answer_text_not_answered));
    }

    // Applies default values for the arguments flagged in defaultsMask.
    public AnswerButton(Context context, AttributeSet attrs, int defStyle, int defaultsMask,
            DefaultConstructorMarker marker) {
        this(context, (defaultsMask & 2) != 0 ? null : attrs, (defaultsMask & 4) != 0 ? 0 : defStyle);
    }

    public AnswerButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        Intrinsics.checkParameterIsNotNull(context, "context");
        // Inflated with this as parent and attached, so answer_text and answer_count become
        // children the bindings can find.
        LayoutInflater.from(context).inflate(R.layout.trivia_live_view_answer_button, this, true);
        this.setBackground(ContextCompat.getDrawable(context, R.drawable.trivia_live_background_answer_button));
        // The shadow depth comes from a dimension resource, converted to pixels for the current
        // display.
        this.setHeight3D(context.getResources().getDimensionPixelSize(R.dimen.trivia_live_answer_button_shadow_height));
    }

    public AnswerButton(Context context) {
        // Mask 6 defaults both attrs and defStyle; the two-argument constructor's mask 4 keeps
        // attrs.
        this(context, null, 0, 6, null);
    }

    public AnswerButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0, 4, null);
    }

    private final TextView getAnswerTextView() {
        Lazy lazy = this.answerTextViewLazy;
        KProperty property = propertyReferences[0];
        return (TextView) lazy.getValue();
    }

    private final TextView getAnswerCountTextView() {
        Lazy lazy = this.answerCountTextViewLazy;
        KProperty property = propertyReferences[1];
        return (TextView) lazy.getValue();
    }
}
