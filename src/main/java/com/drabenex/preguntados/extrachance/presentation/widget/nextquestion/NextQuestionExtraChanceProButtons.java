/*
 * A ConstraintLayout that inflates a free button and a paid button, each with its own amount
 * label, and shows one button at a time. Child views are reached through Lazy delegates from
 * UIBindingsKt.bind, read in the private getters. showFreeButton writes its number into the coins
 * label, and showPaidButton writes its number into the credits label. Click actions are attached
 * through wrapper listeners, and disableButtons and enableButtons switch clickability on both
 * buttons together.
 */
package com.drabenex.preguntados.extrachance.presentation.widget.nextquestion;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;

import android.view.View;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.drabenex.preguntados.R;
import com.drabenex.preguntados.ui.extensions.UIBindingsKt;
import com.drabenex.tools.widget.CustomFontTextView;
import com.drabenex.tools.widgetv2.CustomLinearButton;

import kotlin.Lazy;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class NextQuestionExtraChanceProButtons extends ConstraintLayout {
    /**
     * These delegates are created before the constructor inflates the layout. The ids resolve only
     * when a getter calls getValue, so the getters need the inflated layout.
     */
    private final Lazy freeButtonDelegate = UIBindingsKt.bind(this, R.id.extra_chance_free_button);
    private final Lazy paidButtonDelegate = UIBindingsKt.bind(this, R.id.extra_chance_paid_button);
    private final Lazy paidInCoinsAmountTextDelegate = UIBindingsKt.bind(this, R.id.paid_button_amount_title_free);

    /**
     * This label is separate from the coins label, and each show method writes to just one of
     * them.
     */
    private final Lazy paidInCreditsAmountTextDelegate = UIBindingsKt.bind(this, R.id.extra_chance_button_amount_title);

    public NextQuestionExtraChanceProButtons(Context context) {
        // Mask 6 sets bits 2 and 4, so attributeSet becomes null and defStyleAttr becomes 0.
        this(context, null, 0, 6, null);
    }

    public NextQuestionExtraChanceProButtons(Context context, AttributeSet attributeSet) {
        // Mask 4 defaults only defStyleAttr to 0 and keeps the given attributeSet.
        this(context, attributeSet, 0, 4, null);
    }

    public NextQuestionExtraChanceProButtons(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        // With attachToRoot set to true, the children go straight into this layout, where the
        // bound ids are then found.
        LayoutInflater.from(context).inflate(R.layout.ec_question_preview_pro_buttons, this, true);
    }

    // Applies the default values for the arguments whose bits are set in defaultsMask
    public NextQuestionExtraChanceProButtons(Context context, AttributeSet attributeSet, int defStyleAttr, int defaultsMask, DefaultConstructorMarker defaultConstructorMarker) {
        // For example, with mask 4, 4 & 2 is 0, so attributeSet is kept, and 4 & 4 is 4, so
        // defStyleAttr is 0.
        this(context, (defaultsMask & 2) != 0 ? null : attributeSet, (defaultsMask & 4) != 0 ? 0 : defStyleAttr);
    }

    private final CustomLinearButton getFreeButton() {
        Lazy lazy = this.freeButtonDelegate;
        return (CustomLinearButton) lazy.getValue();
    }

    private final CustomLinearButton getPaidButton() {
        Lazy lazy = this.paidButtonDelegate;
        return (CustomLinearButton) lazy.getValue();
    }

    private final CustomFontTextView getPaidInCoinsAmountText() {
        Lazy lazy = this.paidInCoinsAmountTextDelegate;
        return (CustomFontTextView) lazy.getValue();
    }

    private final CustomFontTextView getPaidInCreditsAmountText() {
        Lazy lazy = this.paidInCreditsAmountTextDelegate;
        return (CustomFontTextView) lazy.getValue();
    }

    public final void showFreeButton(int i) {
        // GONE, so the hidden button takes no layout space.
        getFreeButton().setVisibility(View.VISIBLE);
        getPaidButton().setVisibility(View.GONE);
        // The number goes into the coins label as a decimal string, for example 10 becomes "10".
        // The credits label keeps whatever text it had before.
        getPaidInCoinsAmountText().setText(String.valueOf(i));
    }

    /**
     * This is the reverse of showFreeButton: the paid button shows, the free button is GONE, and
     * the number goes into the credits label.
     */
    public final void showPaidButton(int i) {
        getPaidButton().setVisibility(View.VISIBLE);
        getFreeButton().setVisibility(View.GONE);
        getPaidInCreditsAmountText().setText(String.valueOf(i));
    }

    public final void onFreeButtonPressed(Function0<Unit> action) {
        Intrinsics.checkParameterIsNotNull(action, "action");
        // Setting a new listener replaces any earlier one on the free button.
        getFreeButton().setOnClickListener(new NextQuestionExtraChanceProButtons$FreeButtonClickListener(action));
    }

    public final void onPaidButtonPressed(Function0<Unit> action) {
        Intrinsics.checkParameterIsNotNull(action, "action");
        getPaidButton().setOnClickListener(new NextQuestionExtraChanceProButtons$PaidButtonClickListener(action));
    }

    /**
     * Visibility is unchanged, so a shown button stays visible but ignores taps until
     * enableButtons is called.
     */
    public final void disableButtons() {
        getFreeButton().setClickable(false);
        getPaidButton().setClickable(false);
    }

    public final void enableButtons() {
        getFreeButton().setClickable(true);
        getPaidButton().setClickable(true);
    }
}
