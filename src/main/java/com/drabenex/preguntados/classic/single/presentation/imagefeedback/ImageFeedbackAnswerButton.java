/*
 * A custom answer row for the image-feedback popup: it inflates its own layout into itself and
 * offers setters for the option letter and the answer text, plus changeStyleToPressed to restyle
 * it. Its three inner views are found by id the first time each is needed and then cached, so each
 * lookup runs at most once per instance.
 */
package com.drabenex.preguntados.classic.single.presentation.imagefeedback;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.drabenex.preguntados.R;

import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;
import kotlin.Lazy;

public final class ImageFeedbackAnswerButton extends ConstraintLayout {

    /**
     * Property references for the three lazy fields: index 0 is the background, 1 the option text
     * and 2 the answer text; each getter reads the entry that matches its delegate.
     */
    static final KProperty[] $$delegatedProperties;
    /**
     * Each delegate holds a lookup lambda until its first getValue and then keeps the view it
     * found.
     */
    private final Lazy imageFeedbackOptionBackground$delegate;
    private final Lazy imageFeedbackOptionText$delegate;
    private final Lazy imageFeedbackAnswerText$delegate;

    /**
     * Swaps the whole row's background for the pressed drawable; Context.getDrawable(int) needs
     * API level 21 or later.
     */
    private void applyPressedContainerBackground() {
        Drawable pressedBackground = this.getContext().getDrawable(R.drawable.bg_image_feedback_answer_container_pressed);

        this.setBackground(pressedBackground);
    }

    /**
     * Only the option badge's background changes here; a layout missing that id makes the null
     * check throw.
     */
    private void applyPressedOptionBackground() {
        View optionBackground = this.getImageFeedbackOptionBackground();
        Intrinsics.checkExpressionValueIsNotNull(optionBackground, "imageFeedbackOptionBackground");

        Drawable pressedBackground = this.getContext().getDrawable(R.drawable.round_background_image_feedback_option_pressed);
        optionBackground.setBackground(pressedBackground);
    }

    /**
     * The pressed state colours the option letter aqua and the answer text white, using the
     * theme-less Resources.getColor(int).
     */
    private void applyPressedTextColors() {
        TextView optionText = this.getImageFeedbackOptionText();

        Context context = this.getContext();
        Intrinsics.checkExpressionValueIsNotNull(context, "context");
        optionText.setTextColor(context.getResources().getColor(R.color.aqua));

        TextView answerText = this.getImageFeedbackAnswerText();
        context = this.getContext();
        Intrinsics.checkExpressionValueIsNotNull(context, "context");
        answerText.setTextColor(context.getResources().getColor(R.color.white));

    }

    /**
     * Container, badge and text changes are independent of one another, so their order doesn't
     * affect the result.
     */
    public final void changeStyleToPressed() {
        applyPressedContainerBackground();
        applyPressedOptionBackground();
        applyPressedTextColors();
    }

    static {
        // Built once when the class loads; the order here must match the indices the getters use.
        KProperty[] properties = new KProperty[]{(KProperty)Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(ImageFeedbackAnswerButton.class), "imageFeedbackOptionBackground", "getImageFeedbackOptionBackground()Landroid/view/View;")), (KProperty)Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(ImageFeedbackAnswerButton.class), "imageFeedbackOptionText", "getImageFeedbackOptionText()Landroid/widget/TextView;")), (KProperty)Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(ImageFeedbackAnswerButton.class), "imageFeedbackAnswerText", "getImageFeedbackAnswerText()Landroid/widget/TextView;"))};
        $$delegatedProperties = properties;
    }

    public ImageFeedbackAnswerButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        Intrinsics.checkParameterIsNotNull(context, "context");
        // attrs must be non-null, so this constructor suits inflation from XML, not a call with a
        // null attribute set.
        Intrinsics.checkParameterIsNotNull(attrs, "attrs");
        // Each lambda captures this row and calls findViewById only when its delegate is first
        // read.
        final class OptionBackgroundLambda extends Lambda<View> implements Function0<View> {

            OptionBackgroundLambda() {
                super(0);
            }

            @Override
            public final View invoke() {
                return ImageFeedbackAnswerButton.this.findViewById(R.id.image_feedback_option_background);
            }
        }
        this.imageFeedbackOptionBackground$delegate = LazyKt.lazy(new OptionBackgroundLambda());

        final class OptionTextLambda extends Lambda<TextView> implements Function0<TextView> {

            OptionTextLambda() {
                super(0);
            }

            @Override
            public final TextView invoke() {
                return (TextView)ImageFeedbackAnswerButton.this.findViewById(R.id.image_feedback_option_text);
            }
        }
        this.imageFeedbackOptionText$delegate = LazyKt.lazy(new OptionTextLambda());
        final class AnswerTextLambda extends Lambda<TextView> implements Function0<TextView> {

            AnswerTextLambda() {
                super(0);
            }

            @Override
            public final TextView invoke() {
                return (TextView)ImageFeedbackAnswerButton.this.findViewById(R.id.image_feedback_answer_text);
            }
        }
        this.imageFeedbackAnswerText$delegate = LazyKt.lazy(new AnswerTextLambda());
        // The layout is inflated after the delegates are created but before any of them is read,
        // which is why the lazy lookups find the inflated children; passing true attaches the
        // layout's views to this row.
        LayoutInflater.from(context).inflate(R.layout.view_image_feedback_answer_button, this, true);
    }

    /**
     * The metadata entry is only fetched; the value comes from the lazy delegate.
     */
    private TextView getImageFeedbackAnswerText() {
        Lazy delegate = this.imageFeedbackAnswerText$delegate;
        KProperty property = $$delegatedProperties[2];
        return (TextView)delegate.getValue();
    }

    private View getImageFeedbackOptionBackground() {
        Lazy delegate = this.imageFeedbackOptionBackground$delegate;
        KProperty property = $$delegatedProperties[0];
        return (View)delegate.getValue();
    }

    private TextView getImageFeedbackOptionText() {
        Lazy delegate = this.imageFeedbackOptionText$delegate;
        KProperty property = $$delegatedProperties[1];
        return (TextView)delegate.getValue();
    }

    /**
     * answer must be non-null; the text view is looked up on the first call.
     */
    public final void setAnswerText(String answer) {
        Intrinsics.checkParameterIsNotNull(answer, "answer");
        getImageFeedbackAnswerText().setText(answer);
    }

    public final void setOptionText(String option) {
        Intrinsics.checkParameterIsNotNull(option, "option");
        getImageFeedbackOptionText().setText(option);
    }
}
