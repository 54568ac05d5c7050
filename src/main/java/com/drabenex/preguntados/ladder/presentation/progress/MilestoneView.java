/*
 * Compound view for one ladder milestone: it inflates its own layout holding a target label and a
 * chest image, and callers fill both through setTarget and setChestType.
 */
package com.drabenex.preguntados.ladder.presentation.progress;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.drabenex.preguntados.ladder.R;

public final class MilestoneView extends ConstraintLayout {

    public MilestoneView(Context context) {
        this(context, null);
    }

    public MilestoneView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MilestoneView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Inflates view_milestone with this view as the parent, so the layout's children become
        // this view's children.
        inflate(context, R.layout.view_milestone, this);
        setLayoutParams(new ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.WRAP_CONTENT, ConstraintLayout.LayoutParams.WRAP_CONTENT));
    }

    public final void setTarget(String targetText) {
        TextView milestoneTarget = (TextView) findViewById(R.id.milestoneTarget);
        milestoneTarget.setText(targetText);
    }

    public final void setChestType(ChestType chestType) {
        int resId;
        // Only EMPTY gets its own drawable; COINS, COINS_CREDITS and COINS_CREDITS_RIGHT_ANSWERS
        // all show the coins chest. A null type throws NullPointerException, as any switch on a
        // null enum does.
        switch (chestType) {
            case EMPTY:
                resId = R.drawable.ic_chest_empty;
                break;
            default:
                resId = R.drawable.ic_chest_coins;
                break;
        }
        ImageView milestoneChest = (ImageView) findViewById(R.id.milestoneChest);
        milestoneChest.setImageResource(resId);
    }
}
