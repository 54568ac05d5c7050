/*
 * A ConstraintLayout that inflates a video button, a paid button and a paid-amount label, and
 * shows one of the two buttons at a time. Child views are reached through Lazy delegates from
 * UIBindingsKt.bind, read in the private getters. Callers pick the mode with showVideoButton or
 * showPaidExtraChanceAmount and attach actions with onVideoButtonPressed and onPaidButtonPressed.
 * They toggle taps with disableButtons, enableButtons and disableVideoButton.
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

public final class NextQuestionExtraChanceLiteButtons extends ConstraintLayout {
    /**
     * The delegates are built during field initialization, which runs before the constructor
     * inflates the layout. The ids are looked up only when the getters call getValue, so the
     * getters must not be used before the layout is inflated.
     */
    private final Lazy paidAmountTextDelegate = UIBindingsKt.bind(this, R.id.paid_button_amount_title);
    private final Lazy paidButtonDelegate = UIBindingsKt.bind(this, R.id.extra_chance_paid_button);

    private final Lazy videoButtonDelegate = UIBindingsKt.bind(this, R.id.extra_chance_video_button);

    public NextQuestionExtraChanceLiteButtons(Context context) {
        // Mask 6 sets bits 2 and 4, so attributeSet becomes null and defStyleAttr becomes 0.
        this(context, null, 0, 6, null);
    }

    public NextQuestionExtraChanceLiteButtons(Context context, AttributeSet attributeSet) {
        // Mask 4 sets only bit 4, so the given attributeSet is kept and defStyleAttr becomes 0.
        this(context, attributeSet, 0, 4, null);
    }

    public NextQuestionExtraChanceLiteButtons(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        // With attachToRoot set to true, the inflated children are added directly to this layout,
        // so the bound ids resolve inside it.
        LayoutInflater.from(context).inflate(R.layout.ec_question_preview_lite_buttons, this, true);
    }

    // Applies the default values for the arguments whose bits are set in defaultsMask
    public NextQuestionExtraChanceLiteButtons(Context context, AttributeSet attributeSet, int defStyleAttr, int defaultsMask, DefaultConstructorMarker defaultConstructorMarker) {
        // For example, with mask 6, 6 & 2 is 2, so attributeSet is null, and 6 & 4 is 4, so
        // defStyleAttr is 0. With mask 0 both arguments pass through unchanged.
        this(context, (defaultsMask & 2) != 0 ? null : attributeSet, (defaultsMask & 4) != 0 ? 0 : defStyleAttr);
    }

    private final CustomLinearButton getVideoButton() {
        Lazy lazy = this.videoButtonDelegate;
        return (CustomLinearButton) lazy.getValue();
    }

    private final CustomLinearButton getPaidButton() {
        Lazy lazy = this.paidButtonDelegate;
        return (CustomLinearButton) lazy.getValue();
    }

    private final CustomFontTextView getPaidAmountText() {
        Lazy lazy = this.paidAmountTextDelegate;
        return (CustomFontTextView) lazy.getValue();
    }

    public final void showVideoButton() {
        // GONE, so the hidden button takes no layout space.
        getVideoButton().setVisibility(View.VISIBLE);
        getPaidButton().setVisibility(View.GONE);
    }

    /**
     * This mirrors showVideoButton. The amount is written as a plain decimal string, so 25 is
     * shown as "25" and -3 as "-3".
     */
    public final void showPaidExtraChanceAmount(int i) {
        getPaidButton().setVisibility(View.VISIBLE);
        getVideoButton().setVisibility(View.GONE);
        getPaidAmountText().setText(String.valueOf(i));
    }

    public final void onVideoButtonPressed(Function0<Unit> action) {
        Intrinsics.checkParameterIsNotNull(action, "action");
        // A View holds one OnClickListener, so calling this again replaces the earlier action.
        getVideoButton().setOnClickListener(new NextQuestionExtraChanceLiteButtons$VideoButtonClickListener(action));
    }

    public final void onPaidButtonPressed(Function0<Unit> action) {
        Intrinsics.checkParameterIsNotNull(action, "action");
        getPaidButton().setOnClickListener(new NextQuestionExtraChanceLiteButtons$PaidButtonClickListener(action));
    }

    /**
     * Only clickability changes here. Visibility and activated state are left alone, and
     * enableButtons reverses this call.
     */
    public final void disableButtons() {
        getVideoButton().setClickable(false);
        getPaidButton().setClickable(false);
    }

    public final void disableVideoButton() {
        // This also clears the activated state. enableButtons restores clickability only and never
        // sets activated back to true.
        getVideoButton().setActivated(false);
        getVideoButton().setClickable(false);
    }

    public final void enableButtons() {
        getVideoButton().setClickable(true);
        getPaidButton().setClickable(true);
    }
}
