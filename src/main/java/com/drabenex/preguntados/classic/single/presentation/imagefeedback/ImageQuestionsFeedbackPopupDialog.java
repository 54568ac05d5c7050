/*
 * A non-cancelable dialog that asks the player for image-question feedback through three answer
 * rows, acting as the View of the image-feedback contract. On creation it sets its layout, hands
 * the rows to a presenter and tells the presenter the view exists; the presenter then calls back
 * to label the rows and read strings. ImageQuestionFeedbackFactory builds that presenter lazily
 * from this dialog and its context. Window attach and detach keep the flag that isActive returns.
 */
package com.drabenex.preguntados.classic.single.presentation.imagefeedback;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.drabenex.preguntados.R;
import com.drabenex.preguntados.classic.single.domain.action.ImageQuestionFeedback;
import com.drabenex.preguntados.classic.single.infrastructure.ImageQuestionFeedbackFactory;
import com.drabenex.preguntados.immersive.core.dialog.ImmersiveDialog;

import kotlin.LazyKt;
import kotlin.Lazy;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

public final class ImageQuestionsFeedbackPopupDialog extends ImmersiveDialog implements ImageFeedBackContract.View {
    static final KProperty[] $$delegatedProperties;
    /**
     * Backs isActive: it starts false, is toggled on attach and is reset to false on detach.
     */
    private boolean isAdded;
    /**
     * Holds the presenter factory lambda until the first read, which happens in onCreate.
     */
    private final Lazy presenter$delegate;

    private ImageFeedBackPresenter getPresenter() {
        Lazy delegate = this.presenter$delegate;
        KProperty property = $$delegatedProperties[0];
        return (ImageFeedBackPresenter)delegate.getValue();
    }

    /**
     * Finds the rows on each call, in first, second, third order. The casts throw
     * ClassCastException if the views with those ids aren't ImageFeedbackAnswerButton, and a
     * missing id fails the null check, so call this only after setContentView.
     */
    private ImageFeedbackAnswerButton[] getAnswerButtons() {
        View firstButton = this.findViewById(R.id.btn_first_feedback_answer);
        Intrinsics.checkExpressionValueIsNotNull(firstButton, "btn_first_feedback_answer");

        View secondButton = this.findViewById(R.id.btn_second_feedback_answer);
        Intrinsics.checkExpressionValueIsNotNull(secondButton, "btn_second_feedback_answer");

        View thirdButton = this.findViewById(R.id.btn_third_feedback_answer);
        Intrinsics.checkExpressionValueIsNotNull(thirdButton, "btn_third_feedback_answer");
        return new ImageFeedbackAnswerButton[]{(ImageFeedbackAnswerButton)firstButton, (ImageFeedbackAnswerButton)secondButton, (ImageFeedbackAnswerButton)thirdButton};
    }

    @Override
    public void close() {
        this.dismiss();
    }

    @Override
    public void continueToRate() {
        // Continuing to rate needs no other view work here, so it closes the dialog exactly as
        // close does.
        this.close();
    }

    @Override
    public String decrementStringResource() {
        // The decrement label is read from resources on each call and goes back to the presenter
        // as button text.
        Context context = this.getContext();
        Intrinsics.checkExpressionValueIsNotNull(context, "context");
        String text = context.getResources().getString(R.string.image_questions_feedback_decrement);
        Intrinsics.checkExpressionValueIsNotNull(text, "context.resources.getStr…tions_feedback_decrement)");
        return text;
    }

    @Override
    public String incrementStringResource() {
        Context context = this.getContext();
        Intrinsics.checkExpressionValueIsNotNull(context, "context");
        String text = context.getResources().getString(R.string.image_questions_feedback_increment);
        Intrinsics.checkExpressionValueIsNotNull(text, "context.resources.getStr…tions_feedback_increment)");
        return text;
    }

    @Override
    public boolean isActive() {
        // Reads false before the first attach and after any detach.
        return this.isAdded;
    }

    @Override
    public String noModifyStringResource() {
        Context context = this.getContext();
        Intrinsics.checkExpressionValueIsNotNull(context, "context");
        String text = context.getResources().getString(R.string.image_questions_feedback_no_modify);
        Intrinsics.checkExpressionValueIsNotNull(text, "context.resources.getStr…tions_feedback_no_modify)");
        return text;
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // XOR with true toggles the flag; because detach always resets it to false, one attach
        // from a detached state makes it true.
        this.isAdded ^= true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before getAnswerButtons, whose findViewById calls need the
        // inflated rows.
        this.setContentView(R.layout.dialog_fragment_image_questions_feedback);
        // Back presses and outside touches can't dismiss the dialog; it closes only through
        // dismiss, as close and continueToRate do.
        this.setCancelable(false);
        // This first getPresenter call builds the presenter, and the buttons are handed over
        // before onViewCreated, so they are already set whenever onViewCreated runs.
        this.getPresenter().setAnswerButtons(this.getAnswerButtons());
        this.getPresenter().onViewCreated();
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        this.isAdded = false;
    }

    @Override
    public void setFirstButtonText(String text, ImageQuestionFeedback tag) {
        Intrinsics.checkParameterIsNotNull(text, "text");
        Intrinsics.checkParameterIsNotNull(tag, "tag");
        View button = this.findViewById(R.id.btn_first_feedback_answer);
        Intrinsics.checkExpressionValueIsNotNull(button, "btn_first_feedback_answer");
        // The feedback value is stored as the row's view tag, and the row shows letter A beside
        // the given text; the second and third rows do the same with B and C.
        button.setTag(tag);
        ((ImageFeedbackAnswerButton)this.findViewById(R.id.btn_first_feedback_answer)).setOptionText("A");
        ((ImageFeedbackAnswerButton)this.findViewById(R.id.btn_first_feedback_answer)).setAnswerText(text);
    }

    @Override
    public void setSecondButtonText(String text, ImageQuestionFeedback tag) {
        Intrinsics.checkParameterIsNotNull(text, "text");
        Intrinsics.checkParameterIsNotNull(tag, "tag");
        View button = this.findViewById(R.id.btn_second_feedback_answer);
        Intrinsics.checkExpressionValueIsNotNull(button, "btn_second_feedback_answer");
        button.setTag(tag);
        ((ImageFeedbackAnswerButton)this.findViewById(R.id.btn_second_feedback_answer)).setOptionText("B");
        ((ImageFeedbackAnswerButton)this.findViewById(R.id.btn_second_feedback_answer)).setAnswerText(text);
    }

    @Override
    public void setThirdButtonText(String text, ImageQuestionFeedback tag) {
        Intrinsics.checkParameterIsNotNull(text, "text");
        Intrinsics.checkParameterIsNotNull(tag, "tag");
        View button = this.findViewById(R.id.btn_third_feedback_answer);
        Intrinsics.checkExpressionValueIsNotNull(button, "btn_third_feedback_answer");
        button.setTag(tag);
        ((ImageFeedbackAnswerButton)this.findViewById(R.id.btn_third_feedback_answer)).setOptionText("C");
        ((ImageFeedbackAnswerButton)this.findViewById(R.id.btn_third_feedback_answer)).setAnswerText(text);
    }

    static {
        KProperty[] properties = new KProperty[]{(KProperty)Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(ImageQuestionsFeedbackPopupDialog.class), "presenter", "getPresenter()Lcom/drabenex/preguntados/classic/single/presentation/imagefeedback/ImageFeedBackPresenter;"))};
        $$delegatedProperties = properties;
    }

    public ImageQuestionsFeedbackPopupDialog(Context context) {
        // Uses the shared base dialog theme; the context null check runs only after the superclass
        // constructor.
        super(context, R.style.Theme_DrabenexToolsBaseDialog);
        Intrinsics.checkParameterIsNotNull(context, "context");
        final class PresenterLambda extends Lambda<ImageFeedBackPresenter> implements Function0<ImageFeedBackPresenter> {
            private final Context capturedContext;

            PresenterLambda(Context capturedContext) {
                super(0);
                this.capturedContext = capturedContext;
            }

            @Override
            public final ImageFeedBackPresenter invoke() {
                // Captures this dialog as the contract View and the constructor's context; it runs
                // once, on the first getPresenter call.
                return ImageQuestionFeedbackFactory.Companion.createPresenter(ImageQuestionsFeedbackPopupDialog.this, capturedContext);
            }
        }
        this.presenter$delegate = LazyKt.lazy(new PresenterLambda(context));
    }
}
