/*
 * Builds a 90dp square reward tile by inflating the free pending-reward layout into itself. It
 * hides its scratch animation when the tile is marked revealed. Every click shakes the tile before
 * the click is passed on.
 */
package com.drabenex.preguntados.dailyquestion.v4.presentation.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.drabenex.preguntados.dailyquestion.R;
import com.drabenex.preguntados.dailyquestion.v4.presentation.animations.AnimationFactory;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
public final class FreeRewardView extends RewardView {

    public FreeRewardView(Context context) {
        // Mask 6 sets both bits, so attrs becomes null and defStyleAttr becomes 0.
        this(context, null, 0, 6, null);
    }

    public FreeRewardView(Context context, AttributeSet attrs) {
        // Mask 4 keeps attrs and defaults only defStyleAttr, to 0.
        this(context, attrs, 0, 4, null);
    }

    public FreeRewardView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        Intrinsics.checkParameterIsNotNull(context, "context");

        // Passing true attaches the inflated children directly to this view.
        LayoutInflater.from(context).inflate(R.layout.view_daily_question_v4_free_pending_reward, this, true);
        // Fixed 90dp width and height in ConstraintLayout params; these replace any params the
        // view held before.
        setLayoutParams(new ConstraintLayout.LayoutParams(getResources().getDimensionPixelSize(R.dimen.size_90dp),
            getResources().getDimensionPixelSize(R.dimen.size_90dp)));

        // attrs may be null here. The typed array is recycled at the end of the constructor and
        // must not be read after that.
        TypedArray attributes = context.obtainStyledAttributes(attrs, R.styleable.FreeRewardView);

        if (isRevealed(attributes)) {
            getScratchAnimation().setVisibility(View.GONE);
        }

        // Turning off both kinds of clipping lets animated content draw outside the 90dp bounds.
        setClipToOutline(false);
        setClipChildren(false);
        attributes.recycle();
    }

    // Bits of the mask select which arguments fall back to their defaults.
    public FreeRewardView(Context context, AttributeSet attrs, int defStyleAttr, int mask, DefaultConstructorMarker marker) {
        this(context, (mask & 2) != 0 ? null : attrs, (mask & 4) != 0 ? 0 : defStyleAttr);
    }

    private boolean isRevealed(TypedArray attributes) {
        // Without the attribute the tile counts as revealed, so the scratch layer is hidden by
        // default.
        return attributes.getBoolean(R.styleable.FreeRewardView_dq_free_is_revealed, true);
    }

    @Override
    public void setOnClickListener(View.OnClickListener onClickListener) {
        // The caller's listener is wrapped so the shake starts before it runs; a null listener
        // still gets the shake.
        super.setOnClickListener(new OnClickListener() {
            @Override
            public final void onClick(View view) {
                FreeRewardView.this.startAnimation(AnimationFactory.INSTANCE.createShakeAnimation());

                if (onClickListener != null) onClickListener.onClick(view);
            }
        });
    }
}
