/*
 * Card view that shows a title and an action button from view_invite_card_char and imitates a
 * raised button that sinks when pressed. On each drawable-state change it moves an extra height3D
 * of padding between bottom and top, measured against the padding captured on first use. On each
 * size change it scales both text sizes by the view's height relative to the match_height
 * dimension. The extra constructors follow Kotlin's default-argument pattern.
 */
package com.drabenex.dashboard.presentation.cards.adapter;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.drabenex.dashboard.R;

import kotlin.jvm.functions.Function0;
import kotlin.Lazy;
import kotlin.LazyKt;

public final class InviteCharView extends ConstraintLayout implements ScalableCard {

    private final AppCompatTextView title;
    private final AppCompatTextView button;

    /**
     * Depth of the 3D effect in pixels: it is added to the bottom padding at rest and to the top
     * padding when pressed or selected.
     */
    private final int height3D = this.getResources().getDimensionPixelSize(R.dimen.match_button_shadow_size);

    // Paddings are read lazily so they reflect the values set before the first state change
    private final Lazy originalPaddingTop$delegate = LazyKt.lazy(new Function0() {
        public final int paddingTop() {
            return InviteCharView.this.getPaddingTop();
        }

        @Override
        public Object invoke() {
            return this.paddingTop();
        }
    });
    private final Lazy originalPaddingBottom$delegate = LazyKt.lazy(new Function0() {
        public final int paddingBottom() {
            return InviteCharView.this.getPaddingBottom();
        }

        @Override
        public Object invoke() {
            return this.paddingBottom();
        }
    });

    private final int getOriginalPaddingBottom() {
        return (Integer)originalPaddingBottom$delegate.getValue();
    }

    private final int getOriginalPaddingTop() {
        return ((Number) this.originalPaddingTop$delegate.getValue()).intValue();
    }

    @Override
    protected void drawableStateChanged() {
        super.drawableStateChanged();
        // Uses the cached original values rather than the current padding, so repeated state
        // changes never accumulate. With originals of 8 and 8 and a height3D of 4, the rest state
        // gives top 8 and bottom 12, and the pressed state gives top 12 and bottom 8. Total
        // padding stays 20 and the content shifts down by 4.
        if (!this.isPressed() && !this.isSelected()) {
            this.setPadding(this.getPaddingLeft(), this.getOriginalPaddingTop(), this.getPaddingRight(), this.getOriginalPaddingBottom() + this.height3D);
        } else {
            this.setPadding(this.getPaddingLeft(), this.getOriginalPaddingTop() + this.height3D, this.getPaddingRight(), this.getOriginalPaddingBottom());
        }

    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        this.scaleChildrenForSize(w, h);
    }

    @Override
    public void scaleChildrenForSize(int width, int height) {
        int titleSize = this.getResources().getDimensionPixelSize(R.dimen.card_text_size);
        int buttonSize = this.getResources().getDimensionPixelSize(R.dimen.card_action_text_max_size);
        // A height of 200 against a match_height of 400 gives a ratio of 0.5, so a card_text_size
        // of 20 px becomes 10 px.
        float ratio = (float) height / (float) this.getResources().getDimensionPixelSize(R.dimen.match_height);
        this.title.setTextSize(TypedValue.COMPLEX_UNIT_PX, (float) titleSize * ratio);
        AppCompatTextView button = this.button;
        // Keeps the button's current minimum auto-size, sets the scaled maximum, and uses a 1 px
        // step. AppCompat throws IllegalArgumentException when that maximum is not above the
        // minimum.
        button.setAutoSizeTextTypeUniformWithConfiguration(button.getAutoSizeMinTextSize(), (int) ((float) buttonSize * ratio), 1, TypedValue.COMPLEX_UNIT_PX);
    }

    public InviteCharView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Children are inflated into this view before the lookups, and the casts require those ids
        // to be AppCompatTextView instances.
        View.inflate(context, R.layout.view_invite_card_char, this);
        View view = this.findViewById(R.id.name);
        this.title = (AppCompatTextView)view;
        view = this.findViewById(R.id.new_game);
        this.button = (AppCompatTextView)view;
    }

    public InviteCharView(Context context, AttributeSet attrs, int defStyleAttr, int defaultsMask, kotlin.jvm.internal.DefaultConstructorMarker marker) {
        // Bit 2 of defaultsMask replaces attrs with null, and bit 4 replaces defStyleAttr with 0.
        this(context, (defaultsMask & 2) != 0 ? null : attrs, (defaultsMask & 4) != 0 ? 0 : defStyleAttr);
    }

    public InviteCharView(Context context, AttributeSet attributeSet) {
        // Mask 4 defaults only defStyleAttr, to 0.
        this(context, attributeSet, 0, 4, null);
    }

    public InviteCharView(Context context) {
        // Mask 6 sets both bits, so attrs becomes null and defStyleAttr becomes 0.
        this(context, null, 0, 6, null);
    }
}
