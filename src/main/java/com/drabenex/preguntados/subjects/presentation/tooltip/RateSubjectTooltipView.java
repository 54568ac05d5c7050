/*
 * Compound view that inflates the rating layout into itself and shows a follow (hand up) and a
 * dislike (hand down) option for one subject. bind attaches click listeners that forward the
 * subject id to a TooltipSubjectOptions, then paints one of three looks chosen by a state string.
 * Each look sets both hand icons and both label colours, so applying one fully replaces the
 * previous look.
 */
package com.drabenex.preguntados.subjects.presentation.tooltip;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import com.drabenex.preguntados.subjects.R;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class RateSubjectTooltipView extends ConstraintLayout {


    public RateSubjectTooltipView(Context context) {
        // Mask 6 sets bits 2 and 4, so the masked constructor replaces both attributeSet and
        // defStyleAttr with null and 0.
        this(context, null, 0, 6, null);
    }

    public RateSubjectTooltipView(Context context, AttributeSet attributeSet) {
        // Mask 4 defaults only defStyleAttr to 0; the given attributeSet is kept.
        this(context, attributeSet, 0, 4, null);
    }

    public RateSubjectTooltipView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);

        Intrinsics.checkParameterIsNotNull(context, "context");
        // Attaching to this with attachToRoot true makes the layout's views children of this view,
        // which the findViewById calls in bind and the apply methods rely on.
        LayoutInflater.from(context).inflate(R.layout.rate_subject_tooltip_view, this, true);
    }

    // Bits of mask mark the arguments that fall back to their default values.
    public RateSubjectTooltipView(Context context, AttributeSet attributeSet, int defStyleAttr, int mask, DefaultConstructorMarker marker) {
        // For example mask 2 passes attributeSet as null but keeps the caller's defStyleAttr.
        this(context, (mask & 2) != 0 ? null : attributeSet, (mask & 4) != 0 ? 0 : defStyleAttr);
    }

    /**
     * Disliked look: hand up in the unfollowed drawable and colour, hand down in the dislike
     * drawable and colour.
     */
    private final void applyDislikedState() {
        ImageView icon_subject_hand_up = (ImageView) findViewById(R.id.icon_subject_hand_up);
        icon_subject_hand_up.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.unfollowed_hand_up));

        ImageView icon_subject_hand_down = (ImageView) findViewById(R.id.icon_subject_hand_down);
        icon_subject_hand_down.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.dislike_hand_down));

        ((TextView) findViewById(R.id.subject_hand_up_text)).setTextColor(ContextCompat.getColor(getContext(), R.color.unfollowed_option_color));
        ((TextView) findViewById(R.id.subject_hand_down_text)).setTextColor(ContextCompat.getColor(getContext(), R.color.dislike_option_color));
    }

    /**
     * Followed look: hand up in the followed drawable and colour, hand down left unfollowed.
     */
    private final void applyFollowedState() {
        ImageView icon_subject_hand_up = (ImageView) findViewById(R.id.icon_subject_hand_up);
        icon_subject_hand_up.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.followed_hand_up));

        ImageView icon_subject_hand_down = (ImageView) findViewById(R.id.icon_subject_hand_down);
        icon_subject_hand_down.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.unfollowed_hand_down));

        ((TextView) findViewById(R.id.subject_hand_up_text)).setTextColor(ContextCompat.getColor(getContext(), R.color.followed_option_color));
        ((TextView) findViewById(R.id.subject_hand_down_text)).setTextColor(ContextCompat.getColor(getContext(), R.color.unfollowed_option_color));
    }

    /**
     * Neutral look with both hands and both labels in the unfollowed drawables and colour; bind
     * also uses it as the fallback.
     */
    private final void applyUnfollowedState() {
        ImageView icon_subject_hand_up = (ImageView) findViewById(R.id.icon_subject_hand_up);
        icon_subject_hand_up.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.unfollowed_hand_up));

        ImageView icon_subject_hand_down = (ImageView) findViewById(R.id.icon_subject_hand_down);
        icon_subject_hand_down.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.unfollowed_hand_down));

        ((TextView) findViewById(R.id.subject_hand_up_text)).setTextColor(ContextCompat.getColor(getContext(), R.color.unfollowed_option_color));
        ((TextView) findViewById(R.id.subject_hand_down_text)).setTextColor(ContextCompat.getColor(getContext(), R.color.unfollowed_option_color));
    }

    public final void bind(long id, String state, TooltipSubjectOptions listener) {
        Intrinsics.checkParameterIsNotNull(state, "state");
        Intrinsics.checkParameterIsNotNull(listener, "listener");
        // Painting the neutral look first means a state string outside the three cases keeps this
        // look instead of whatever was shown before. Clicks only call the listener; this view does
        // not repaint itself after a tap, so a new look needs another bind call.
        applyUnfollowedState();
        ((LinearLayout) findViewById(R.id.subject_hand_up)).setOnClickListener(new FollowClickListener(listener, id));
        ((LinearLayout) findViewById(R.id.subject_hand_down)).setOnClickListener(new DislikeClickListener(listener, id));
        // Matching is exact and case-sensitive, e.g. "followed" matches no case and leaves the
        // neutral look; a null state never reaches here because of the check above.
        switch (state) {
            case "UNFOLLOWED":
                applyUnfollowedState();
                break;
            case "DISLIKED":
                applyDislikedState();
                break;
            case "FOLLOWED":
                applyFollowedState();
                break;
        }
    }

}
